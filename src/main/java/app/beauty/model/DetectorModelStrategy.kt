/*
 * Loads the face, detector and object detector models. The first two paths go to the
 * IcvModelSetter, and the third goes to the ObjectDetector singleton.
 */
package app.beauty.model

class DetectorModelStrategy : ModelStrategy() {
    override fun modelKeys(): Array<String> {
        return arrayOf(beauty.licensing.BeautyModelKeys.Keys.fa, detectorKey, beauty.licensing.BeautyModelKeys.Keys.od)
    }

    override fun loadModels(modelMap: HashMap<String, String>, icvModelSetter: icv.IcvModelSetter) {
        // Requires exactly the three keys of modelKeys. A map with a missing or extra entry loads
        // nothing and reports nothing.
        if (modelMap.size != modelKeys().size) return
        if (modelMap[beauty.licensing.BeautyModelKeys.Keys.fa] == null ||
            modelMap[detectorKey] == null ||
            modelMap[beauty.licensing.BeautyModelKeys.Keys.od] == null) return
        
        icvModelSetter.setModelPaths(arrayOf(modelMap[beauty.licensing.BeautyModelKeys.Keys.fa]!!, modelMap[detectorKey]!!))
        com.momo.mcamera.cv.ObjectDetector.getInstance().loadModel(modelMap[beauty.licensing.BeautyModelKeys.Keys.od])
    }

    override fun usesFaceRig(): Boolean {
        return false
    }

    override fun usesObjectDetector(): Boolean {
        return true
    }
}

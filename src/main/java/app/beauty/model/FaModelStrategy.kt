/*
 * Loads only the face and detector models, handing both paths to the IcvModelSetter, and uses
 * neither face rig nor object detection.
 */
package app.beauty.model

class FaModelStrategy : ModelStrategy() {
    override fun modelKeys(): Array<String> {
        return arrayOf(beauty.licensing.BeautyModelKeys.Keys.fa, detectorKey)
    }

    override fun loadModels(modelMap: HashMap<String, String>, icvModelSetter: icv.IcvModelSetter) {
        // The 2 matches the length of modelKeys, so any other map size loads nothing.
        if (modelMap.size == 2 && modelMap[beauty.licensing.BeautyModelKeys.Keys.fa] != null && modelMap[detectorKey] != null) {
            icvModelSetter.setModelPaths(arrayOf(modelMap[beauty.licensing.BeautyModelKeys.Keys.fa]!!, modelMap[detectorKey]!!))
        }
    }

    override fun usesFaceRig(): Boolean {
        return false
    }

    override fun usesObjectDetector(): Boolean {
        return false
    }
}

/*
 * Loads the fullest model set. The face and detector paths go to the IcvModelSetter, and then the
 * object detector, face rig handler and segmentation paths go to their library helpers, in that
 * order.
 */
package app.beauty.model

class FacerigModelStrategy : ModelStrategy() {
    override fun modelKeys(): Array<String> {
        return arrayOf(
            beauty.licensing.BeautyModelKeys.Keys.fa,
            detectorKey,
            beauty.licensing.BeautyModelKeys.Keys.od,
            beauty.licensing.BeautyModelKeys.Keys.facerig,
            beauty.licensing.BeautyModelKeys.Keys.sg
        )
    }

    override fun loadModels(modelMap: HashMap<String, String>, icvModelSetter: icv.IcvModelSetter) {
        // The count must match all five keys, but only fa, detector, od and facerig are checked
        // for null below.
        if (modelMap.size != modelKeys().size) return
        if (modelMap[beauty.licensing.BeautyModelKeys.Keys.fa] == null ||
            modelMap[detectorKey] == null ||
            modelMap[beauty.licensing.BeautyModelKeys.Keys.od] == null ||
            modelMap[beauty.licensing.BeautyModelKeys.Keys.facerig] == null) return
        
        icvModelSetter.setModelPaths(arrayOf(modelMap[beauty.licensing.BeautyModelKeys.Keys.fa]!!, modelMap[detectorKey]!!))
        com.momo.mcamera.cv.ObjectDetector.getInstance().loadModel(modelMap[beauty.licensing.BeautyModelKeys.Keys.od])
        // FaceRigModelLoader takes the facerig, detector and fa paths in that order, which differs
        // from the fa-then-detector order given to setModelPaths.
        com.momo.mcamera.util.FacerigHelper.registerFaceRigHandler(face.rig.FaceRigModelLoader(modelMap[beauty.licensing.BeautyModelKeys.Keys.facerig]!!, modelMap[detectorKey]!!, modelMap[beauty.licensing.BeautyModelKeys.Keys.fa]!!))
        com.momo.mcamera.util.SegmentHelper.setModelPath(modelMap[beauty.licensing.BeautyModelKeys.Keys.sg])
    }

    override fun usesFaceRig(): Boolean {
        return true
    }

    override fun usesObjectDetector(): Boolean {
        return true
    }
}

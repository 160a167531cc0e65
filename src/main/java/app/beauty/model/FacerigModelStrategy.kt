package app.beauty.model

class FacerigModelStrategy : ModelStrategy() {
    override fun modelKeys(): Array<String> {
        return arrayOf(
            beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.fa,
            detectorKey,
            beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.od,
            beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.facerig,
            beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.sg
        )
    }

    override fun loadModels(modelMap: HashMap<String, String>, icvModelSetter: icv.IcvModelSetter) {
        // A map with more or fewer entries than the five requested keys loads nothing at all.
        if (modelMap.size != modelKeys().size) return
        // fa, detector, od and facerig must all be present before anything is loaded, so a partial
        // map leaves every model unloaded.
        if (modelMap[beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.fa] == null ||
            modelMap[detectorKey] == null ||
            modelMap[beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.od] == null ||
            modelMap[beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.facerig] == null) return
        
        icvModelSetter.setModelPaths(arrayOf(modelMap[beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.fa]!!, modelMap[detectorKey]!!))
        com.momo.mcamera.cv.ObjectDetector.getInstance().loadModel(modelMap[beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.od])
        // The face rig loader takes its paths in the order facerig, detector, fa.
        com.momo.mcamera.util.FacerigHelper.registerFaceRigHandler(face.rig.FaceRigModelLoader(modelMap[beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.facerig]!!, modelMap[detectorKey]!!, modelMap[beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.fa]!!))
        com.momo.mcamera.util.SegmentHelper.setModelPath(modelMap[beauty.licensing.BeautyModelKeys.DEFAULT_KEYS.sg])
    }

    override fun usesFaceRig(): Boolean {
        return true
    }

    override fun usesObjectDetector(): Boolean {
        return true
    }
}

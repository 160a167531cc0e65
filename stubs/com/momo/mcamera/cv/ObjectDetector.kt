// Stands in for com.momo.mcamera.cv.ObjectDetector of the momo camera/CV SDK (native; not in this
// build): it keeps the object detection model path it is given.
package com.momo.mcamera.cv

class ObjectDetector private constructor() {
    var modelPath: String? = null
        private set

    fun loadModel(path: String?) {
        modelPath = path
    }

    companion object {
        private val instance = ObjectDetector()

        @JvmStatic
        fun getInstance(): ObjectDetector = instance
    }
}

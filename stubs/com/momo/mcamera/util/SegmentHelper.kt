// Stands in for com.momo.mcamera.util.SegmentHelper of the momo camera SDK (native; not in this
// build): it keeps the body segmentation model path.
package com.momo.mcamera.util

object SegmentHelper {
    var modelPath: String? = null
        private set

    @JvmStatic
    fun setModelPath(path: String?) {
        modelPath = path
    }
}

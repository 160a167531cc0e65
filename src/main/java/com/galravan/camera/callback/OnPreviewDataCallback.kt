package com.galravan.camera.callback

/** Each camera preview frame (NV21 bytes). */
interface OnPreviewDataCallback {
    fun onPreviewData(data: ByteArray)
}

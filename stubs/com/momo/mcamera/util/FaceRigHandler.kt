// Stands in for com.momo.mcamera.util.FaceRigHandler of the momo camera SDK (native; not in this
// build): what the face-rig engine asks of the app (its model bytes) and tells it.
package com.momo.mcamera.util

interface FaceRigHandler {
    enum class FaceRigAnim { NONE, ANIMATING }

    fun onLoadFaceRigModel(): ByteArray
    fun onLoadFdModel(): ByteArray
    fun onLoadFaModel(): ByteArray
    fun onSaveFadeRigFeature(data: ByteArray)
    fun onAssembleFaceRigFeature(): ByteArray
    fun onStartFaceRigModel()
    fun onStopFaceRigModel()
    fun onFaceRigStatusChanged(status: Boolean, faceRig: FaceRigAnim)
    fun onFaceDetect(result: Int)
}

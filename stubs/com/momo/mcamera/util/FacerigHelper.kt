// Stands in for com.momo.mcamera.util.FacerigHelper of the momo camera SDK (native; not in this
// build): it keeps the face-rig handler registered with it.
package com.momo.mcamera.util

object FacerigHelper {
    var handler: FaceRigHandler? = null
        private set

    @JvmStatic
    fun registerFaceRigHandler(handler: FaceRigHandler?) {
        this.handler = handler
    }
}

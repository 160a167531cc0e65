/*
 * Any ICamera member not overridden here runs directly on the caller's thread through delegation,
 * while these five calls are queued on the handler's thread.
 */
package com.galravan.camera

import android.graphics.SurfaceTexture
import android.os.Handler
import android.util.Size
import com.galravan.camera.callback.OnPreviewDataCallback

/**
 * Delegates to [CameraImpl]; open, preview, fps, size and switch calls are posted to [handler].
 */
class CameraManager(
    private val handler: Handler,
    private val cameraImpl: CameraImpl
) : ICamera by cameraImpl {
    /**
     * Returns 0 immediately, before the posted open runs, so the value never reflects cameraImpl's
     * own result.
     */
    override fun open(isFront: Boolean): Int {
        handler.post { cameraImpl.open(isFront) }
        return 0
    }

    override fun preview(
        surface: SurfaceTexture,
        onPreviewDataCallback: OnPreviewDataCallback
    ): Boolean {
        handler.post {
            cameraImpl.preview(surface, onPreviewDataCallback)
        }
        // Always true, even if the posted preview later fails.
        return true
    }

    /**
     * Calls posted to the same handler run in posting order, so fps or size set after open reach
     * cameraImpl after it.
     */
    override fun setPreviewFps(minFps: Int, maxFps: Int) {
        handler.post {
            cameraImpl.setPreviewFps(minFps, maxFps)
        }
    }

    override fun setPreviewSize(size: Size) {
        handler.post {
            cameraImpl.setPreviewSize(size)
        }
    }

    override fun switchCamera(back: ICamera.ReleaseCallBack?): Boolean {
        handler.post {
            cameraImpl.switchCamera(back)
        }
        // Returns true before cameraImpl.switchCamera has run.
        return true
    }
}

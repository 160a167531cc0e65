package com.galravan.camera

import android.app.Activity
import android.graphics.SurfaceTexture
import android.util.Size
import com.galravan.camera.callback.OnPreviewDataCallback

/**
 * The camera of the beauty settings page: open, preview into a texture with each frame's bytes,
 * switch between front and back, release.
 */
interface ICamera {
    /** Told once the camera is released (e.g. before switching to the other one). */
    interface ReleaseCallBack {
        fun onCameraRelease()
    }

    fun init(activity: Activity)

    /** True when the camera permission is held; otherwise it is asked for with requestCode. */
    fun checkAndRequestPermission(requestCode: Int): Boolean

    /** True when the permission answer for requestCode grants the camera. */
    fun checkPersmissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean

    /** Opens the front or back camera; 0 on success. */
    fun open(isFront: Boolean): Int

    fun setPreviewSize(size: Size)

    fun setPreviewFps(minFps: Int, maxFps: Int)

    fun preview(surface: SurfaceTexture, onPreviewDataCallback: OnPreviewDataCallback): Boolean

    /** The preview size in use, or null before the preview starts. */
    fun getPreviewSize(): Size?

    fun getCurrentCameraId(): Int

    /** The clockwise rotation of the camera's picture. */
    fun getOrientation(cameraId: Int): Int

    fun switchCamera(back: ReleaseCallBack?): Boolean

    fun stopPreview()

    fun release(back: ReleaseCallBack?)
}

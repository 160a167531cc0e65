/*
 * Wraps android.hardware.Camera for a preview stream. open picks the first camera facing the
 * wanted way. preview applies the stored size and fps wishes, binds the SurfaceTexture and
 * forwards each non-null NV21 frame to the callback. release frees the device. The surface and
 * callback passed to preview are kept, so switchCamera can open the other facing and restart the
 * same preview; new size or fps wishes apply only at the next preview call.
 */
package com.galravan.camera

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.util.Size
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.galravan.camera.callback.OnPreviewDataCallback

/**
 * The device camera (android.hardware.Camera) for the beauty settings page. Called on the camera
 * thread (CameraManager posts every call there).
 */
@Suppress("DEPRECATION")
class CameraImpl : ICamera {
    private var activity: Activity? = null
    private var camera: android.hardware.Camera? = null
    private var cameraId = -1
    private var front = true
    private var previewSize: Size? = null
    /**
     * The wished size; preview picks the closest size the camera supports.
     */
    private var wantedSize = Size(1280, 720)
    /**
     * Camera fps ranges are in thousandths of a frame per second, so 30000 means 30 fps.
     */
    private var fps = intArrayOf(30000, 30000)
    private var surface: SurfaceTexture? = null
    private var callback: OnPreviewDataCallback? = null

    override fun init(activity: Activity) {
        this.activity = activity
    }

    /**
     * Returns true only when permission is already granted. Otherwise it starts the system request
     * and returns false, and the answer arrives through checkPersmissionResult.
     */
    override fun checkAndRequestPermission(requestCode: Int): Boolean {
        // Before init there is no activity, so it reports false.
        val a = activity ?: return false
        if (ContextCompat.checkSelfPermission(a, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) return true
        ActivityCompat.requestPermissions(a, arrayOf(Manifest.permission.CAMERA), requestCode)
        return false
    }

    override fun checkPersmissionResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        val i = permissions.indexOf(Manifest.permission.CAMERA)
        // Returns false when CAMERA was not part of the request.
        return i >= 0 && i < grantResults.size && grantResults[i] == PackageManager.PERMISSION_GRANTED
    }

    override fun open(isFront: Boolean): Int {
        front = isFront
        val facing = if (isFront) android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT
        else android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK
        val info = android.hardware.Camera.CameraInfo()
        for (id in 0 until android.hardware.Camera.getNumberOfCameras()) {
            android.hardware.Camera.getCameraInfo(id, info)
            if (info.facing == facing) {
                // Only the first camera with the wanted facing is tried. If opening it throws,
                // open returns -1 without trying the others; 0 means the camera opened.
                return try {
                    camera = android.hardware.Camera.open(id)
                    cameraId = id
                    0
                } catch (e: RuntimeException) {
                    -1
                }
            }
        }
        // Reached when no camera faces the wanted way.
        return -1
    }

    override fun setPreviewSize(size: Size) {
        wantedSize = size
    }

    override fun setPreviewFps(minFps: Int, maxFps: Int) {
        // Converts whole fps to thousandths: setPreviewFps(15, 30) stores 15000 to 30000.
        fps = intArrayOf(minFps * 1000, maxFps * 1000)
    }

    override fun preview(surface: SurfaceTexture, onPreviewDataCallback: OnPreviewDataCallback): Boolean {
        val c = camera ?: return false
        this.surface = surface
        callback = onPreviewDataCallback
        return try {
            val params = c.parameters
            val size = params.supportedPreviewSizes
                ?.minByOrNull { Math.abs(it.width - wantedSize.width) + Math.abs(it.height - wantedSize.height) }
            if (size != null) params.setPreviewSize(size.width, size.height)
            params.previewFormat = ImageFormat.NV21
            try {
                params.setPreviewFpsRange(fps[0], fps[1])
                c.parameters = params
            } catch (e: RuntimeException) {
                val fallback = c.parameters
                if (size != null) fallback.setPreviewSize(size.width, size.height)
                fallback.previewFormat = ImageFormat.NV21
                c.parameters = fallback
            }
            // Reads back the size the camera actually uses; getPreviewSize reports it until
            // stopPreview clears it.
            val actual = c.parameters.previewSize
            previewSize = Size(actual.width, actual.height)
            c.setPreviewTexture(surface)
            c.setPreviewCallback { data, _ -> if (data != null) onPreviewDataCallback.onPreviewData(data) }
            c.startPreview()
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun getPreviewSize(): Size? = previewSize

    override fun getCurrentCameraId(): Int = cameraId

    override fun getOrientation(cameraId: Int): Int {
        // A negative id, meaning no camera has been opened yet, gives 0.
        if (cameraId < 0) return 0
        val info = android.hardware.Camera.CameraInfo()
        android.hardware.Camera.getCameraInfo(cameraId, info)
        return info.orientation
    }

    override fun switchCamera(back: ICamera.ReleaseCallBack?): Boolean {
        // The last surface and callback are reused for the newly opened camera.
        val s = surface
        val cb = callback
        release(back)
        if (open(!front) != 0) return false
        // If no preview was started earlier, the switch succeeds as soon as the other camera
        // opens; otherwise the preview must restart as well.
        return s == null || cb == null || preview(s, cb)
    }

    override fun stopPreview() {
        camera?.let {
            it.setPreviewCallback(null)
            it.stopPreview()
        }
        previewSize = null
    }

    /**
     * Stops the preview and frees the device, then notifies back; back is called even when no
     * camera was open.
     */
    override fun release(back: ICamera.ReleaseCallBack?) {
        stopPreview()
        camera?.release()
        camera = null
        back?.onCameraRelease()
    }
}

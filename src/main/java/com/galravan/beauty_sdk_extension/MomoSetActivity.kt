/*
 * Shows a camera preview that draws each NV21 frame onto a SurfaceView through FboHelper, an
 * optional beauty filter and FrameRenderer. onCreate starts a camera HandlerThread and wires up
 * CameraManager, BeautyLoader and the surface callbacks. startPreview then runs from
 * surfaceCreated or after permission is granted. On the thread that delivers frames, onPreviewData
 * sets up the EGL context, the window surface and the GL objects step by step. Camera switches and
 * surface teardown reach this render path only through volatile flags, never through direct GL
 * calls.
 */
package com.galravan.beauty_sdk_extension

import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.opengl.EGLSurface
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.SurfaceHolder
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.galravan.beauty_sdk_extension.beauty.BeautyLoader
import com.galravan.beauty_sdk_extension.databinding.ActivityMomoSettingBinding
import com.galravan.camera.CameraImpl
import com.galravan.camera.CameraManager
import com.galravan.camera.ICamera
import com.galravan.camera.callback.OnPreviewDataCallback
import egl.EglCore
import egl.TextureUtils
import frame.RenderFrameParams
import perf.CostUtil
import render.FboHelper
import render.FrameRenderer
import rotation.FrameRotation
import ui.MainThread

// 美颜设置页：负责相机、SurfaceView 和 FBO/GL 渲染，美颜面板由 BeautyLoader 提供。
class MomoSetActivity : AppCompatActivity() {

    private val costUtil by lazy { CostUtil("RenderTime") }

    /**
     * Portrait render size given to FrameRenderer and to the filter as the frame render size. The
     * camera itself is asked for 1280x720 in startPreview, so width and height here are swapped
     * relative to that request.
     */
    private val previewHeight = 1280
    private val previewWidth = 720

    /**
     * Refilled from surfaceTexture on every frame.
     */
    private val transformMatrix = FloatArray(16)

    // 美颜加载器
    private val beautyLoader by lazy { BeautyLoader() }

    /**
     * Created in onCreate with the camera thread's handler, before any callback can use it.
     */
    private lateinit var cameraManager: CameraManager

    /**
     * Set by surfaceChanged and read when the first frame builds FboHelper and FrameRenderer.
     * Because renderer is never reset to null, later size changes do not resize those objects.
     */
    private var surfaceWidth = 0
    private var surfaceHeight = 0

    /**
     * Kept so onDestroy can quit the camera thread's looper.
     */
    private var cameraHandler: Handler? = null

    /**
     * Flipped only after the old camera has been released during a switch. startPreview opens the
     * camera that this value selects.
     */
    private var useFrontCamera = true

    /**
     * Each startPreview call creates a new texture and a SurfaceTexture wrapping it.
     */
    private var textureId: Int = 0
    private lateinit var surfaceTexture: SurfaceTexture

    private lateinit var fboHelper: FboHelper
    /**
     * While this is null, no GL objects exist yet. The first frame sets fboHelper and renderer;
     * eglSurface is made again for each new surface.
     */
    private var renderer: FrameRenderer? = null
    private lateinit var eglSurface: EGLSurface

    // 美颜加载完成标记
    private var beautyReady = false

    // 释放标记：为 true 时 onPreviewData 不再渲染
    @Volatile
    private var released = false
    /**
     * Set on the first frame and never cleared, so EglCore.init runs once per activity instance.
     */
    @Volatile
    private var envInitialized = false

    // 切换镜头后由渲染线程更新 FBO 参数
    @Volatile
    private var cameraChanged = false

    // 为 false 时渲染线程需为当前 Surface 重新创建 EGL 窗口
    @Volatile
    private var eglSurfaceCreated = false

    lateinit var mainBinding: ActivityMomoSettingBinding

    /**
     * Passed to checkAndRequestPermission, and passed back to checkPersmissionResult in
     * onRequestPermissionsResult.
     */
    private val permissionRequestCode = 12300

    private fun setupSwitchButton() {
        // The button stays unclickable until the release callback turns it back on, so a second
        // switch cannot begin before the first camera is released.
        mainBinding.switchCamera.setOnClickListener { _: View ->
            mainBinding.switchCamera.isClickable = false
            cameraManager.switchCamera(object : ICamera.ReleaseCallBack {
                override fun onCameraRelease() {
                    // Posted so the view changes and the camera flag updates all happen on the
                    // main thread.
                    MainThread.post {
                        // 切换镜头时显示 loading，并按新的摄像头更新 FBO 参数。
                        mainBinding.loadingView.visibility = View.VISIBLE
                        useFrontCamera = !useFrontCamera
                        // onPreviewData reads this flag and recomputes the FBO camera parameters
                        // on the next frame.
                        cameraChanged = true
                        mainBinding.switchCamera.isClickable = true
                    }
                }
            })
        }
    }

    private fun setupSurfaceCallback() {
        mainBinding.surfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // If permission is not yet granted, preview starts later from
                // onRequestPermissionsResult.
                if (cameraManager.checkAndRequestPermission(permissionRequestCode)) {
                    startPreview(holder)
                }
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                surfaceWidth = width
                surfaceHeight = height
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                // released becomes true only inside the release callback, which is what stops
                // onPreviewData from drawing. eglSurfaceCreated is reset in startPreview, not
                // here.
                cameraManager.stopPreview()
                cameraManager.release(object : ICamera.ReleaseCallBack {
                    override fun onCameraRelease() {
                        released = true
                    }
                })
                // This guard covers a surface destroyed before startPreview ever ran, for example
                // while permission is still pending.
                if (::surfaceTexture.isInitialized) {
                    surfaceTexture.release()
                }
            }
        })
    }

    // 替换面板Fragment
    private fun replaceBeautyPanel(fragment: Fragment) {
        // Skips the swap when the activity is finishing, so a late ready callback does not put a
        // panel into a closing screen.
        if (!isFinishing) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.beauty_panel_fragment, fragment)
            fragmentTransaction.commit()
        }
    }

    private fun initView() {
        setupSwitchButton()
        setupSurfaceCallback()
    }

    /**
     * Each call builds a fresh camera texture. It also clears released and eglSurfaceCreated, so
     * the next frame makes a new EGL window surface for this holder.
     */
    private fun startPreview(surfaceHolder: SurfaceHolder) {
        // 生成 Camera 纹理 id
        textureId = TextureUtils.createTexture()
        surfaceTexture = SurfaceTexture(textureId)

        cameraManager.open(useFrontCamera)
        cameraManager.setPreviewSize(Size(1280, 720))
        cameraManager.setPreviewFps(30, 30)
        released = false
        eglSurfaceCreated = false
        cameraManager.preview(surfaceTexture, object : OnPreviewDataCallback {
            override fun onPreviewData(data: ByteArray) {
                // Frames are dropped until the camera reports a preview size, because the FBO step
                // and the filter parameters both use it.
                if (cameraManager.getPreviewSize() == null){
                    return
                }
                if (released) return
                // Order matters here: the context is set up first, then a current window surface.
                // Only then does the first frame build fboHelper and renderer, the GL objects
                // described at renderer.
                if (!envInitialized) {
                    EglCore.getInstance().init()
                    envInitialized = true
                }

                if (!eglSurfaceCreated) {
                    // If window-surface creation returns null, the !! throws on the
                    // frame-delivering thread.
                    eglSurface = EglCore.getInstance().createWindowSurface(surfaceHolder)!!
                    EglCore.getInstance().makeCurrent(eglSurface)
                    eglSurfaceCreated = true
                }

                if (renderer == null) {
                    fboHelper = FboHelper(surfaceWidth, surfaceHeight)
                    fboHelper.updateCamera(
                        useFrontCamera,
                        cameraManager.getOrientation(cameraManager.getCurrentCameraId())
                    )
                    renderer = FrameRenderer(previewWidth, previewHeight, surfaceWidth, surfaceHeight)
                }

                // The flag is cleared before the update, so a switch that lands during this update
                // is still picked up on the next frame.
                if (cameraChanged) {
                    cameraChanged = false
                    fboHelper.updateCamera(
                        useFrontCamera,
                        cameraManager.getOrientation(cameraManager.getCurrentCameraId())
                    )
                }

                // Read on every frame so the rotation follows a camera switch.
                val rotation = cameraManager.getOrientation(cameraManager.getCurrentCameraId())

                var frameTexture = fboHelper.processFrame(data, rotation, cameraManager.getPreviewSize())
                // The filter runs only when compareVisible is true and an engine exists; otherwise
                // the FBO output is drawn unfiltered. The raw NV21 bytes are passed as
                // hardwareBuffer together with the camera's preview size, while the render size
                // stays fixed at 720x1280. A null result from process throws at the !!.
                if (beautyLoader.compareVisible && beautyLoader.filterEngine != null) {
                    frameTexture = beautyLoader.filterEngine?.process(
                        frameTexture,
                        RenderFrameParams(
                            rotation = FrameRotation(useFrontCamera),
                            hardwareBuffer = data,
                            previewWidth = cameraManager.getPreviewSize()!!.width,
                            previewHeight = cameraManager.getPreviewSize()!!.height,
                            frameRenderWidth = previewWidth,
                            frameRenderHeight = previewHeight,
                            pixelFormat = ImageFormat.NV21
                        )
                    )!!
                }
                surfaceTexture.getTransformMatrix(transformMatrix)
                renderer?.draw(frameTexture)
                // Presents the drawn frame on the SurfaceView's window surface.
                EglCore.getInstance().swapBuffers(eglSurface)

                // 帧渲染完成后隐藏 loading。
                if (mainBinding.loadingView.visibility != View.GONE) {
                    MainThread.post {
                        mainBinding.loadingView.visibility = View.GONE
                    }
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainBinding = ActivityMomoSettingBinding.inflate(layoutInflater)
        setContentView(mainBinding.root)

        // Camera work runs on this looper, which onDestroy quits.
        val cameraThread = HandlerThread("camera thread")
        cameraThread.start()
        val handler = Handler(cameraThread.looper)
        cameraHandler = handler

        cameraManager = CameraManager(handler, CameraImpl())
        cameraManager.init(this)

        beautyLoader.attach(this)

        initView()

        // Assigned before start, so the panel is swapped in even if loading finishes quickly.
        beautyLoader.readyCallback = {
            beautyReady = true
            replaceBeautyPanel(beautyLoader.panelFragment)
        }
        beautyLoader.start()

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        MomoLog.log("onDestroy onDestroy")
        beautyLoader.persistRenderValues()
        beautyLoader.init()
        // quitSafely lets messages already due on the camera thread finish before the looper
        // stops.
        cameraHandler?.looper?.quitSafely()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Preview starts only if checkPersmissionResult accepts this result for the request code.
        if (cameraManager.checkPersmissionResult(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            startPreview(mainBinding.surfaceView.holder)
        }
    }

    override fun onRestart() {
        super.onRestart()
        MomoLog.log("onRestart onRestart")
    }

    override fun onStart() {
        super.onStart()
        MomoLog.log("onStart onStart")
    }

    override fun onStop() {
        MomoLog.log("onStop onStop")
        super.onStop()
    }
}

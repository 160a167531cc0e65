/*
 * Verifies the beauty SDK license, starts a detector and, once its CV model has loaded, binds a
 * face model to it and notifies the caller. Control runs init, authorize, enableDetector and
 * startDetector, then loadListener, finishInit, bindModel and the callback. detector and model are
 * only set along that path, and stay null if the license check fails.
 */
package com.galravan.beauty_sdk_extension.beauty

import android.content.Context
import beauty.licensing.LicenseVerifier
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.galravan.beauty_sdk_extension.json_load.ConfigLoader
import processing.Detector
import facemodel.FaceModel
import detection.DetectResult
import logging.Logger

class BeautyModelLoader {

    var detector: Detector? = null
        private set
    var model: FaceModel? = null
        private set
    private var callback:(()->Unit) ?= null

    private val loadListener = object : Detector.LoadListener {
        override fun onLoadResult(success: Boolean) {
            // On failure the model is not bound and the callback is not run, so the caller gets no
            // signal.
            if (!success) {
                Logger.error("load cv model failed!")
                ToastUtils.showShort("美颜：load cv model failed!")
                return
            }
            ToastUtils.showShort("美颜：load cv model success!")
            onCvReady(true)
            finishInit()
        }

    }

    private val detectListener = EmptyDetectListener()
    private val stateListener = StateListener()

    fun init(context: Context, callback: ()-> Unit) {
        // Clearing the callback before authorize keeps authorize's own invoke from firing it, so
        // the caller hears back only through finishInit after the model load succeeds.
        this.callback = null
        authorize(context)
        this.callback = callback

    }

    private fun authorize(context: Context) {
        val hasLicense = LicenseVerifier.init(
            context,
            SPUtils.getInstance().getString("momo_meiyan_sp_key_license"),
            ConfigLoader.getModelDir().absolutePath
        )
        if (!hasLicense.isSuccess) {
            Logger.error("授权失败 " + hasLicense.message)
            ToastUtils.showShort("美颜：授权失败 " + hasLicense.message)
        } else {
            ToastUtils.showShort("美颜：授权成功")
            enableDetector(true)
            callback?.invoke()
        }
    }

    /**
     * Passing false does nothing, and a running detector is not stopped.
     */
    fun enableDetector(enable: Boolean) {
        if (enable) {
            startDetector()
        }
    }

    private fun startDetector() {
        detector = LicenseVerifier.createBeautyProcessor()
        detector?.start(true, loadListener, detectListener, stateListener)
    }

    private fun bindModel() {
        model = LicenseVerifier.createFaceDetector()
        // model is assigned on the line above, so the assertion cannot fail here.
        detector?.bind(model!!)
    }

    fun onCvReady(success: Boolean) {

    }

    private fun finishInit() {
        bindModel()
        callback?.invoke()
    }

    class EmptyDetectListener internal constructor() : Detector.DetectListener {
        override fun onDetect(type: String, detect: DetectResult) {
        }

        override fun onStop() {}
    }
}

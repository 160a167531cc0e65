/*
 * Handles API and network errors like ModelListenerImpl, but only calls ToastUtils.F when
 * showErrorToast is true, which is the default. In both cases onFailed, which subclasses may
 * override, still runs.
 */
package com.evtevex.utils.listener

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.net.ApiException

/**
 * 只适用于没有单独处理loadingView
 */
abstract class ModelListenerImpl3<T>(val showErrorToast: Boolean = true) : ModelListener<T>() {

    override fun onApiError(e: ApiException) {
        if (showErrorToast) {
            if (g0_2.g(e.msg)) {
                ToastUtils.F("网络错误.")
            } else {
                ToastUtils.F(e.msg)
            }
        }
        // Runs whatever showErrorToast is, so a listener built with false still gets the failure
        // callback.
        onFailed()
    }

    override fun onNetError() {
        if (showErrorToast) {
            ToastUtils.F("网络错误")
        }
        onFailed()
    }

    /**
     * 请求出错后回调，子类可单独处理
     */
    open fun onFailed() {

    }

    override fun onLoading() {
    }
}

/*
 * Sends API and network errors to ToastUtils.F and then to onFailed, which subclasses may
 * override. For an API error, e.msg is passed unless g0_2.g(e.msg) is true, in which case a fixed
 * text is passed instead.
 */
package com.evtevex.utils.listener

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.net.ApiException

/**
 * 只适用于没有单独处理loadingView
 */
abstract class ModelListenerImpl<T> : ModelListener<T>() {

    override fun onApiError(e: ApiException) {
        if (g0_2.g(e.msg)) {
            ToastUtils.F("网络错误.")
        } else {
            ToastUtils.F(e.msg)
        }
        onFailed()
    }

    override fun onNetError() {
        ToastUtils.F("网络错误")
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

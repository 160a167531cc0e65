/*
 * Holds one process-wide list of payment result listeners. Adding ignores null and repeats,
 * removing drops one, and each addPayResult call forwards one outcome to every listener registered
 * at that moment.
 */
package com.evtevex.utils.inter

/**
 * 支付结果分发：页面注册 PayResultsListener，支付流程结束时通知所有已注册的页面
 */
object PayListenerUtils {

    private val listeners = mutableListOf<PayResultsListener>()

    fun addPayResultListener(listener: PayResultsListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removePayResultListener(listener: PayResultsListener?) {
        listeners.remove(listener)
    }

    fun addPayResultSuccess(s: String?) {
        // A copy, so a listener may unregister itself while being notified.
        listeners.toList().forEach { it.onPaySuccess(s) }
    }

    fun addPayResultFailure() {
        listeners.toList().forEach { it.onPayFailure() }
    }

    fun addPayResultCancel() {
        listeners.toList().forEach { it.onPayCancel() }
    }
}

/*
 * Registered pages get success with a string, failure, or cancel.
 */
package com.evtevex.utils.inter;

/**
 * 支付结果回调，通过 PayListenerUtils 注册
 */
public interface PayResultsListener {

    void onPaySuccess(String s);

    void onPayFailure();

    void onPayCancel();
}

/*
 * Untyped success result, or failure with module name, integer code, message.
 */
package com.evtevex.utils.inter;

/**
 * IM 操作回调
 */
public interface IUIKitCallBack {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}

package com.evtevex.utils.inter;

/**
 * IM 操作回调，失败时可带回服务端数据（如 errCode 2 时的 MsgSendedBean）
 */
public interface IUIKitCallBack1 {

    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg, Object data);
}

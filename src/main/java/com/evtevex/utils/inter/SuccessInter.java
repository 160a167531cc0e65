/*
 * Untyped success result, or failure with string code and message.
 */
package com.evtevex.utils.inter;

/**
 * 成功/失败回调
 */
public interface SuccessInter {

    void success(Object obj);

    void failed(String code, String message);
}

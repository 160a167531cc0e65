/*
 * Like SuccessInter, except the success result is typed as T.
 */
package com.evtevex.utils.inter;

/**
 * 带类型的成功/失败回调
 */
public interface SuccessInter2<T> {

    void success(T t);

    void failed(String code, String message);
}

/*
 * Typed single-result callback; the caller decides what T carries.
 */
package com.evtevex.utils.inter;

/**
 * 带类型的结果回调
 */
public interface AnyListener2<T> {
    void result(T t);
}

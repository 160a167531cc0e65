package com.evtevex.utils.inter;

/**
 * 通用结果回调，结果类型由调用方约定（常见为 "1"/"0" 之类的字符串或 bean）
 */
public interface AnyListener {
    void result(Object o);
}

/*
 * Single callback delivering one string result, with no failure path.
 */
package com.evtevex.utils.inter;

/**
 * 字符串结果回调
 */
public interface StrListener {
    void result(String s);
}

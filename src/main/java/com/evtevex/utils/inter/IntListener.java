/*
 * Single callback delivering one int result, with no failure path.
 */
package com.evtevex.utils.inter;

/**
 * 整型结果回调
 */
public interface IntListener {
    void result(int value);
}

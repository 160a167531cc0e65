/*
 * Single callback delivering a whole list, with no failure path.
 */
package com.evtevex.utils.inter;

import java.util.List;

/**
 * 列表结果回调
 */
public interface ListListener<T> {
    void success(List<T> list);
}

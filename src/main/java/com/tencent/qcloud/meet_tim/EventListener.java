package com.tencent.qcloud.meet_tim;

/**
 * Result of a group or friend operation started through TIMHelper (join a group, delete a friend).
 */
public interface EventListener {
    void success(String id);

    void failed(String message);

    void failed();
}

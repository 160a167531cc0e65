package com.tencent.qcloud.meet_tim.helper;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * Hook of the audio/video call module into the IM kit.
 */
public interface IBaseLiveListener {
    /** The own profile changed; the call screens refresh what they show of it. */
    void refreshUserInfo();

    /** Whether the message is call signalling rather than chat. */
    boolean isCallMessage(V2TIMMessage message);
}

package com.tencent.qcloud.meet_tim.uikit.utils;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.meet_tim.uikit.TUIKit;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfoUtil;

/**
 * Message helpers of the IM kit.
 */
public class TUIKitUtils {

    /**
     * Messages that never raise a notification: pass-through events (handled silently) and the
     * peer's profile card at the top of a chat.
     */
    public static boolean ignoreNotification(V2TIMMessage message) {
        return MessageInfoUtil.isTransparentMsg(message) != null || TUIKit.isTopUserInfoMsg(message);
    }
}

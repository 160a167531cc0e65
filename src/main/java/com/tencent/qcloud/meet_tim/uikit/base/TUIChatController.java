package com.tencent.qcloud.meet_tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * A kind of custom chat message (gift, tip, WeChat exchange, ...): turns a message of its kind into
 * a chat row.
 */
public interface TUIChatController {
    /** The row for the message with its msgType set, or null when the message is not of this kind. */
    MessageInfo createMessageInfo(V2TIMMessage message);
}

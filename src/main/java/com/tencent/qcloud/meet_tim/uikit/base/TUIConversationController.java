package com.tencent.qcloud.meet_tim.uikit.base;

import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * A kind of custom chat message as the conversation list and notifications show it.
 */
public interface TUIConversationController {
    /** The short text for the row, or null when it is not of this kind. */
    CharSequence getDisplayString(MessageInfo info);
}

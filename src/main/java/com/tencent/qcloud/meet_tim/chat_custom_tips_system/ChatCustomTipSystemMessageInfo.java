package com.tencent.qcloud.meet_tim.chat_custom_tips_system;

import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * Chat row of a System tip message.
 */
public class ChatCustomTipSystemMessageInfo extends MessageInfo {
}

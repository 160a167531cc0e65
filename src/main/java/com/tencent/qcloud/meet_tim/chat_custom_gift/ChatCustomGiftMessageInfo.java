package com.tencent.qcloud.meet_tim.chat_custom_gift;

import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * Chat row of a Gift message.
 */
public class ChatCustomGiftMessageInfo extends MessageInfo {
}

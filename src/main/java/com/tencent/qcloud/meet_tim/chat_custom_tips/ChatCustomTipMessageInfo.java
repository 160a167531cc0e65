package com.tencent.qcloud.meet_tim.chat_custom_tips;

import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * Chat row of a Tip message.
 */
public class ChatCustomTipMessageInfo extends MessageInfo {
}

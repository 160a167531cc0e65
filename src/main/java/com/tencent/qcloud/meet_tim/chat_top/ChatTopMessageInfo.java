package com.tencent.qcloud.meet_tim.chat_top;

import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * Chat row of a Profile card message.
 */
public class ChatTopMessageInfo extends MessageInfo {
}

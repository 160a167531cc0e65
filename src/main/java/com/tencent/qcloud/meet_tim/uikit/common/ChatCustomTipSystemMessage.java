package com.tencent.qcloud.meet_tim.uikit.common;

import com.evtevex.utils.bean.SystemMsgBean;

/**
 * System tip in a chat (messageType "4"): one text for each side of the conversation.
 */
public class ChatCustomTipSystemMessage extends ChatCustomMessageBase {
    public SystemMsgBean data;
    public SystemMsgBean dataSelf;
}

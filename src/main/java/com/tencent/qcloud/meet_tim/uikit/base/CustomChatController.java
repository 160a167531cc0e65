package com.tencent.qcloud.meet_tim.uikit.base;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfoUtil;

/**
 * Controller of one custom message kind: a message whose messageType matches becomes a row of
 * the given row type.
 */
public abstract class CustomChatController implements TUIChatController {
    private final String messageType;
    private final int msgType;

    protected CustomChatController(String messageType, int msgType) {
        this.messageType = messageType;
        this.msgType = msgType;
    }

    /** The row object of this kind, before the common fields are filled in. */
    protected MessageInfo newInfo() {
        return new MessageInfo();
    }

    @Override
    public MessageInfo createMessageInfo(V2TIMMessage message) {
        if (!messageType.equals(MessageInfoUtil.customType(message))) {
            return null;
        }
        MessageInfo info = newInfo();
        info.setMsgType(msgType);
        return info;
    }
}

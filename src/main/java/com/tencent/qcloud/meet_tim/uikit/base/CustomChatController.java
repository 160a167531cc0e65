package com.tencent.qcloud.meet_tim.uikit.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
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

    /** The view of a row of this kind; null shows the row as text. */
    protected MessageBaseHolder newHolder(ViewGroup parent) {
        return null;
    }

    /** Inflates a layout for a row. */
    protected static View inflate(ViewGroup parent, int layout) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    @Override
    public MessageBaseHolder createViewHolder(ViewGroup parent, int msgType) {
        return msgType == this.msgType ? newHolder(parent) : null;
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

package com.tencent.qcloud.meet_tim.uikit.base;

import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * A kind of custom chat message (gift, tip, WeChat exchange, ...): turns a message of its kind into
 * a chat row, and makes the row's view when the kind has one.
 */
public interface TUIChatController {
    /** The row for the message with its msgType set, or null when the message is not of this kind. */
    MessageInfo createMessageInfo(V2TIMMessage message);

    /** The view of a row of the given row type, or null when the row type is not this kind's. */
    default MessageBaseHolder createViewHolder(ViewGroup parent, int msgType) {
        return null;
    }
}

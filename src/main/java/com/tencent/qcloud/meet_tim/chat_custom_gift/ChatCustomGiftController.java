/*
 * Pairs messageType TYPE_GIFT with MSG_TYPE_CHAT_CUSTOM_GIFT. It overrides the holder and the info
 * so gift rows are drawn by MessageCustomGiftHolder and carried in ChatCustomGiftMessageInfo. The
 * nested controller supplies the conversation-list label for the same message type.
 */
package com.tencent.qcloud.meet_tim.chat_custom_gift;

import android.view.ViewGroup;

import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.meet_tim.uikit.base.CustomChatController;
import com.tencent.qcloud.meet_tim.uikit.base.CustomConversationController;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * Gift messages (messageType TYPE_GIFT) in chats and in the conversation list.
 */
public class ChatCustomGiftController extends CustomChatController {

    public ChatCustomGiftController() {
        super(ChatCustomMessageBase.TYPE_GIFT, TIMHelper.MSG_TYPE_CHAT_CUSTOM_GIFT);
    }

    @Override
    protected MessageBaseHolder newHolder(ViewGroup parent) {
        // Gift rows reuse the common content row inflated by MessageContentHolder;
        // MessageCustomGiftHolder fills it.
        return new MessageCustomGiftHolder(MessageContentHolder.inflateRow(parent));
    }

    @Override
    protected MessageInfo newInfo() {
        // Each gift message is held in the empty ChatCustomGiftMessageInfo subclass.
        return new ChatCustomGiftMessageInfo();
    }

    /**
     * Conversation-list side of gift messages, labelled "[礼物]" (gift).
     */
    public static class HelloConversationController extends CustomConversationController {
        public HelloConversationController() {
            super(TIMHelper.MSG_TYPE_CHAT_CUSTOM_GIFT, "[礼物]");
        }
    }
}

/*
 * Registers ask-for-a-gift messages under TYPE_ASK_GIFT and MSG_TYPE_CHAT_CUSTOM_ASK_GIFT. It
 * overrides neither newHolder nor newInfo, so its rows come from CustomChatController as
 * inherited. The nested controller gives the conversation list the label "[索要礼物]" (ask for a
 * gift).
 */
package com.tencent.qcloud.meet_tim.chat_custom_ask_gift;

import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.base.CustomChatController;
import com.tencent.qcloud.meet_tim.uikit.base.CustomConversationController;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;

/**
 * Ask-for-a-gift messages (messageType TYPE_ASK_GIFT) in chats and in the conversation list.
 */
public class ChatCustomAskGiftController extends CustomChatController {

    public ChatCustomAskGiftController() {
        super(ChatCustomMessageBase.TYPE_ASK_GIFT, TIMHelper.MSG_TYPE_CHAT_CUSTOM_ASK_GIFT);
    }

    public static class ChatCustomAskGiftConversationController extends CustomConversationController {
        public ChatCustomAskGiftConversationController() {
            super(TIMHelper.MSG_TYPE_CHAT_CUSTOM_ASK_GIFT, "[索要礼物]");
        }
    }
}

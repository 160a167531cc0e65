package com.tencent.qcloud.meet_tim.chat_custom_tips_system;

import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.base.CustomChatController;
import com.tencent.qcloud.meet_tim.uikit.base.CustomConversationController;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * System tip messages (messageType TYPE_TIP_SYSTEM) in chats and in the conversation list.
 */
public class ChatCustomTipSystemController extends CustomChatController {

    public ChatCustomTipSystemController() {
        super(ChatCustomMessageBase.TYPE_TIP_SYSTEM, TIMHelper.MSG_TYPE_CHAT_CUSTOM_TIP_SYSTEM);
    }

    @Override
    protected MessageInfo newInfo() {
        return new ChatCustomTipSystemMessageInfo();
    }

    public static class ChatCustomTipsSystemConversationController extends CustomConversationController {
        public ChatCustomTipsSystemConversationController() {
            super(TIMHelper.MSG_TYPE_CHAT_CUSTOM_TIP_SYSTEM, "[系统提示]");
        }
    }
}

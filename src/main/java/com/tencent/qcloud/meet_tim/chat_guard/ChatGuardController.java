/*
 * Registers guard messages under TYPE_GUARD and MSG_TYPE_CHAT_GUARD. It overrides neither the
 * holder nor the info, so both come from CustomChatController. The nested controller labels them
 * "[守护]" (guard) in the conversation list.
 */
package com.tencent.qcloud.meet_tim.chat_guard;

import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.base.CustomChatController;
import com.tencent.qcloud.meet_tim.uikit.base.CustomConversationController;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;

/**
 * Guard messages (messageType TYPE_GUARD) in chats and in the conversation list.
 */
public class ChatGuardController extends CustomChatController {

    public ChatGuardController() {
        super(ChatCustomMessageBase.TYPE_GUARD, TIMHelper.MSG_TYPE_CHAT_GUARD);
    }

    public static class GuardConversationController extends CustomConversationController {
        public GuardConversationController() {
            super(TIMHelper.MSG_TYPE_CHAT_GUARD, "[守护]");
        }
    }
}

/*
 * Pairs messageType TYPE_TOP with MSG_TYPE_CHAT_TOP. Profile card rows are inflated from
 * layout_im_1v1_top for MessageTopUserInfoHolder and carried in ChatTopMessageInfo. The nested
 * controller labels them "[资料卡]" (profile card) in the conversation list.
 */
package com.tencent.qcloud.meet_tim.chat_top;

import android.view.ViewGroup;

import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.meet_tim.uikit.base.CustomChatController;
import com.tencent.qcloud.meet_tim.uikit.base.CustomConversationController;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

/**
 * Profile card messages (messageType TYPE_TOP) in chats and in the conversation list.
 */
public class ChatTopChatController extends CustomChatController {

    public ChatTopChatController() {
        super(ChatCustomMessageBase.TYPE_TOP, TIMHelper.MSG_TYPE_CHAT_TOP);
    }

    @Override
    protected MessageBaseHolder newHolder(ViewGroup parent) {
        // Profile cards use their own layout instead of the common content row.
        return new MessageTopUserInfoHolder(inflate(parent, R.layout.layout_im_1v1_top));
    }

    @Override
    protected MessageInfo newInfo() {
        return new ChatTopMessageInfo();
    }

    public static class HelloConversationController extends CustomConversationController {
        public HelloConversationController() {
            super(TIMHelper.MSG_TYPE_CHAT_TOP, "[资料卡]");
        }
    }
}

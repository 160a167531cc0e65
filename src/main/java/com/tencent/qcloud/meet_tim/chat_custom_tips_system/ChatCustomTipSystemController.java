/*
 * Pairs messageType TYPE_TIP_SYSTEM with MSG_TYPE_CHAT_CUSTOM_TIP_SYSTEM. Rows are drawn by
 * MessageCustomTipSystemHolder and carried in ChatCustomTipSystemMessageInfo. The nested
 * controller labels them "[系统提示]" (system tip) in the conversation list.
 */
package com.tencent.qcloud.meet_tim.chat_custom_tips_system;

import android.view.ViewGroup;

import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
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
    protected MessageBaseHolder newHolder(ViewGroup parent) {
        // Shares layout_im_1v1_custom_tip with ordinary tips; only the holder class differs.
        return new MessageCustomTipSystemHolder(inflate(parent, R.layout.layout_im_1v1_custom_tip));
    }

    @Override
    protected MessageInfo newInfo() {
        return new ChatCustomTipSystemMessageInfo();
    }

    /**
     * Unlike the tip controller, this one does not override text.
     */
    public static class ChatCustomTipsSystemConversationController extends CustomConversationController {
        public ChatCustomTipsSystemConversationController() {
            super(TIMHelper.MSG_TYPE_CHAT_CUSTOM_TIP_SYSTEM, "[系统提示]");
        }
    }
}

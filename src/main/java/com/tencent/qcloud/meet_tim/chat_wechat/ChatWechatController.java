/*
 * Registers WeChat exchange messages under TYPE_WECHAT and MSG_TYPE_CHAT_WECHAT. The holder and
 * the info both come from CustomChatController, since neither is overridden. The nested controller
 * labels them "[微信]" (WeChat) in the conversation list.
 */
package com.tencent.qcloud.meet_tim.chat_wechat;

import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.base.CustomChatController;
import com.tencent.qcloud.meet_tim.uikit.base.CustomConversationController;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;

/**
 * WeChat exchange messages (messageType TYPE_WECHAT) in chats and in the conversation list.
 */
public class ChatWechatController extends CustomChatController {

    public ChatWechatController() {
        super(ChatCustomMessageBase.TYPE_WECHAT, TIMHelper.MSG_TYPE_CHAT_WECHAT);
    }

    public static class WechatConversationController extends CustomConversationController {
        public WechatConversationController() {
            super(TIMHelper.MSG_TYPE_CHAT_WECHAT, "[微信]");
        }
    }
}

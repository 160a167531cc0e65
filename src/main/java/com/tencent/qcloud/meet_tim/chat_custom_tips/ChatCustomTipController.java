/*
 * Pairs messageType TYPE_TIP with MSG_TYPE_CHAT_CUSTOM_TIP. Tip rows are inflated from
 * layout_im_1v1_custom_tip for MessageCustomTipHolder and carried in ChatCustomTipMessageInfo. The
 * nested controller labels tips "[提示]" (tip) in the conversation list, but it first tries the
 * tip's own text.
 */
package com.tencent.qcloud.meet_tim.chat_custom_tips;

import com.alibaba.fastjson.JSON;
import android.view.ViewGroup;

import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.R;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.meet_tim.uikit.base.CustomChatController;
import com.tencent.qcloud.meet_tim.uikit.base.CustomConversationController;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomTipMessage;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

import java.nio.charset.StandardCharsets;

/**
 * Tip messages (messageType TYPE_TIP) in chats and in the conversation list.
 */
public class ChatCustomTipController extends CustomChatController {

    public ChatCustomTipController() {
        super(ChatCustomMessageBase.TYPE_TIP, TIMHelper.MSG_TYPE_CHAT_CUSTOM_TIP);
    }

    @Override
    protected MessageBaseHolder newHolder(ViewGroup parent) {
        // Tips use a dedicated tip layout rather than the common content row.
        return new MessageCustomTipHolder(inflate(parent, R.layout.layout_im_1v1_custom_tip));
    }

    @Override
    protected MessageInfo newInfo() {
        return new ChatCustomTipMessageInfo();
    }

    public static class HelloConversationController extends CustomConversationController {
        public HelloConversationController() {
            super(TIMHelper.MSG_TYPE_CHAT_CUSTOM_TIP, "[提示]");
        }

        /** The tip's own text when it has one. */
        @Override
        protected CharSequence text(MessageInfo info) {
            // Decodes the custom element's bytes as UTF-8 JSON into ChatCustomTipMessage and
            // returns its tip field. A parse exception, a null result, a null tip or an empty tip
            // falls through to the base controller's text. For example, {"tip":""} gives the base
            // text, while {"tip":"hello"} gives hello.
            try {
                ChatCustomTipMessage tip = JSON.parseObject(new String(info.getTimMessage().getCustomElem().getData(),
                        StandardCharsets.UTF_8), ChatCustomTipMessage.class);
                if (tip != null && tip.tip != null && !tip.tip.isEmpty()) {
                    return tip.tip;
                }
            } catch (Exception ignored) {
            }
            return super.text(info);
        }
    }
}

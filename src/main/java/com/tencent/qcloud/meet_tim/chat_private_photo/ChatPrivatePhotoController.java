/*
 * Registers private photo messages under TYPE_PRIVATE_PHOTO and MSG_TYPE_CHAT_PRIVATE_PHOTO. Their
 * rows reuse the text holder on the common content row, and a click listener is added that depends
 * on who sent the photo. Each bind re-parses the message's custom JSON. The nested controller
 * labels these messages "[私密照片]" (private photo) in the conversation list.
 */
package com.tencent.qcloud.meet_tim.chat_private_photo;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.evtevex.utils.manager.RouterManager;
import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.base.CustomChatController;
import com.tencent.qcloud.meet_tim.uikit.base.CustomConversationController;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomPrivatePhotoMessage;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageBaseHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageContentHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder.MessageTextHolder;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;

import java.nio.charset.StandardCharsets;

/**
 * Private photo messages (messageType TYPE_PRIVATE_PHOTO) in chats and in the conversation list.
 * A private photo sent to the user opens in PrivatePhotoBigActivity, which unlocks it for its coins.
 */
public class ChatPrivatePhotoController extends CustomChatController {

    public ChatPrivatePhotoController() {
        super(ChatCustomMessageBase.TYPE_PRIVATE_PHOTO, TIMHelper.MSG_TYPE_CHAT_PRIVATE_PHOTO);
    }

    @Override
    protected MessageBaseHolder newHolder(ViewGroup parent) {
        return new MessageTextHolder(MessageContentHolder.inflateRow(parent)) {
            @Override
            public void layoutVariableViews(MessageInfo msg, int position) {
                super.layoutVariableViews(msg, position);
                // Parses the custom element's UTF-8 JSON on every bind to get the photo's id, url,
                // coin and time.
                ChatCustomPrivatePhotoMessage photo = JSON.parseObject(new String(msg.getTimMessage().getCustomElem().getData(),
                        StandardCharsets.UTF_8), ChatCustomPrivatePhotoMessage.class);
                // Own messages and photos without an id get no click listener, which also clears
                // any listener left on a recycled row. Otherwise a click opens the photo page with
                // the photo fields, false, 0, this message's id, a title and a content line. For
                // example, with coin "10" and time 5 the title is "支付10金币查看" (pay 10 coins to
                // view), and the content ends with "查看后5秒自动销毁" (destroyed 5 seconds after
                // viewing).
                msgContentFrame.setOnClickListener(msg.isSelf() || TextUtils.isEmpty(photo.id) ? null
                        : v -> RouterManager.Companion.openPrivatePhotoActivity(photo.id, false, photo.url, photo.coin, photo.time,
                        0, msg.getId(), "支付" + photo.coin + "金币查看", "对方发来一张私密照片###查看后" + photo.time + "秒自动销毁"));
            }
        };
    }

    public static class PrivatePhotoConversationController extends CustomConversationController {
        public PrivatePhotoConversationController() {
            super(TIMHelper.MSG_TYPE_CHAT_PRIVATE_PHOTO, "[私密照片]");
        }
    }
}

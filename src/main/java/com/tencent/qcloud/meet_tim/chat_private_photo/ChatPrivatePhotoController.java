package com.tencent.qcloud.meet_tim.chat_private_photo;

import com.tencent.qcloud.meet_tim.TIMHelper;
import com.tencent.qcloud.meet_tim.uikit.base.CustomChatController;
import com.tencent.qcloud.meet_tim.uikit.base.CustomConversationController;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;

/**
 * Private photo messages (messageType TYPE_PRIVATE_PHOTO) in chats and in the conversation list.
 */
public class ChatPrivatePhotoController extends CustomChatController {

    public ChatPrivatePhotoController() {
        super(ChatCustomMessageBase.TYPE_PRIVATE_PHOTO, TIMHelper.MSG_TYPE_CHAT_PRIVATE_PHOTO);
    }

    public static class PrivatePhotoConversationController extends CustomConversationController {
        public PrivatePhotoConversationController() {
            super(TIMHelper.MSG_TYPE_CHAT_PRIVATE_PHOTO, "[私密照片]");
        }
    }
}

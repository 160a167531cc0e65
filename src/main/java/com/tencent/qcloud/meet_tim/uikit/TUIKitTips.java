/*
 * Builds and sends custom IM messages for the app, here a single gift. The gift is filled from the
 * arguments and the signed-in user, serialized to JSON, and sent as a one-to-one custom message;
 * the send result is passed on to the optional callback.
 */
package com.tencent.qcloud.meet_tim.uikit;

import com.alibaba.fastjson.JSON;
import com.evtevex.utils.manager.UserManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomGiftMessage;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;

import java.nio.charset.StandardCharsets;

/**
 * Ready-made custom messages the IM kit sends on the app's behalf.
 */
public class TUIKitTips {

    /** Sends one gift (a gift message) to toUid, whose nickname is toName. */
    public static void sendGiftFast_ToRealName(String toUid, String toName, String giftId, String giftName,
                                               String giftUrl, String giftUrlSVGA, V2TIMValueCallback<V2TIMMessage> callback) {
        ChatCustomGiftMessage gift = new ChatCustomGiftMessage();
        gift.messageType = ChatCustomMessageBase.TYPE_GIFT;
        // Marks an ordinary gift; ChatCustomGiftMessage treats "2" as a greeting gift instead.
        gift.type = "1";
        gift.fromId = UserManager.INSTANCE.getUserId();
        // With no signed-in user in UserManager, the sender name is left null rather than failing.
        gift.fromName = UserManager.INSTANCE.getUser() == null ? null : UserManager.INSTANCE.getUser().nickname;
        gift.toName = toName;
        gift.giftId = giftId;
        gift.giftTitle = giftName;
        gift.giftCount = "1";
        gift.giftUrl = giftUrl;
        gift.giftUrlSVGA = giftUrlSVGA;
        // The whole gift object goes out as UTF-8 JSON bytes in the custom element, where
        // receivers read messageType to tell the kind.
        V2TIMMessage message = V2TIMManager.getMessageManager()
                .createCustomMessage(JSON.toJSONString(gift).getBytes(StandardCharsets.UTF_8));
        // Sent to toUid alone: no group id, default priority, not limited to online users, and no
        // offline push info.
        V2TIMManager.getMessageManager().sendMessage(message, toUid, null, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(V2TIMMessage sent) {
                // callback is optional; with null, the result of the send is dropped.
                if (callback != null) callback.onSuccess(sent);
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }
}

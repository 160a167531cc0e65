/*
 * Turns IM SDK messages into MessageInfo rows and builds outgoing ones. createMessageInfo drops
 * pass-through events and lets each registered chat controller claim a message first. Otherwise it
 * picks a type from the element type or the custom JSON's messageType. It then copies id, sender,
 * direction, time and status, and finally sets the display text, which conversation controllers
 * can override before fixed placeholders apply. customType is the JSON probe shared by the
 * pass-through test and the type choice.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.message;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.meet_tim.uikit.base.TUIChatController;
import com.tencent.qcloud.meet_tim.uikit.base.TUIConversationController;
import com.tencent.qcloud.meet_tim.uikit.base.TUIKitListenerManager;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomImageMessage;
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomMessageBase;
import com.tencent.qcloud.meet_tim.uikit.common.ChatPassThroughMessage;

import java.nio.charset.StandardCharsets;

/**
 * Turns IM messages into chat rows.
 */
public class MessageInfoUtil {

    /** The messageType of a custom message's JSON, or null when it is not one of the app's. */
    public static String customType(V2TIMMessage message) {
        V2TIMCustomElem elem = message.getCustomElem();
        // A message with no custom element or no payload gives null, so text and sound messages
        // end here.
        if (elem == null || elem.getData() == null) {
            return null;
        }
        // A parse failure is caught and reported as null, so a payload that is not the app's JSON
        // becomes MSG_TYPE_CUSTOM instead of throwing.
        try {
            ChatCustomMessageBase base = JSON.parseObject(new String(elem.getData(), StandardCharsets.UTF_8), ChatCustomMessageBase.class);
            return base == null ? null : base.messageType;
        } catch (Exception e) {
            return null;
        }
    }

    /** The server event a pass-through message carries, or null for any other message. */
    public static ChatPassThroughMessage isTransparentMsg(V2TIMMessage message) {
        if (message == null || !ChatCustomMessageBase.TYPE_PASS_THROUGH.equals(customType(message))) {
            return null;
        }
        // Reaching here means customType found a payload, so the element and its data are
        // non-null. The bytes are parsed a second time, now into the pass-through shape.
        return JSON.parseObject(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), ChatPassThroughMessage.class);
    }

    /**
     * The chat row for a message, or null for none (no message, or a pass-through event). Custom
     * kinds go to the registered controllers first.
     */
    public static MessageInfo createMessageInfo(V2TIMMessage message) {
        // isTransparentMsg parses the payload, so a pass-through event produces no row at all.
        if (message == null || isTransparentMsg(message) != null) {
            return null;
        }
        MessageInfo info = null;
        // Controllers are asked in the listener manager's order, and the first non-null row wins,
        // so later controllers are not asked.
        for (TUIChatController controller : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
            info = controller.createMessageInfo(message);
            if (info != null) {
                break;
            }
        }
        if (info == null) {
            info = new MessageInfo();
            info.setMsgType(defaultType(message));
        }
        // These copies overwrite the same fields on rows that a controller built.
        info.setTimMessage(message);
        info.setId(message.getMsgID());
        info.setFromUser(message.getSender());
        info.setSelf(message.isSelf());
        info.setMsgTime(message.getTimestamp());
        info.setStatus(message.getStatus());
        // Must come last, because displayString reads msgType and, for text, the timMessage that
        // were both set above.
        info.setExtra(displayString(info));
        return info;
    }

    /** A text message from the signed-in user, not yet sent. */
    public static MessageInfo buildTextMessage(String text) {
        // Only type, direction, SDK message and text are set, unlike createMessageInfo, which also
        // copies id, sender, time and status.
        V2TIMMessage message = V2TIMManager.getMessageManager().createTextMessage(text);
        MessageInfo info = new MessageInfo();
        info.setTimMessage(message);
        info.setSelf(true);
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        // This is the same text displayString falls back to for a text message.
        info.setExtra(text);
        return info;
    }

    /** A picture from the signed-in user (path: its file), uploaded to the app's file storage as url. */
    public static MessageInfo buildImageMessage(String path, String url) {
        // The picture travels as a custom message whose JSON messageType is TYPE_IMAGE, so
        // defaultType maps a received copy back to MSG_TYPE_IMAGE unless a controller claims it
        // first.
        ChatCustomImageMessage image = new ChatCustomImageMessage();
        image.messageType = ChatCustomMessageBase.TYPE_IMAGE;
        image.path = path;
        image.url = url;
        MessageInfo info = new MessageInfo();
        info.setTimMessage(V2TIMManager.getMessageManager().createCustomMessage(JSON.toJSONString(image).getBytes(StandardCharsets.UTF_8)));
        info.setSelf(true);
        info.setMsgType(MessageInfo.MSG_TYPE_IMAGE);
        // Uses the same placeholder that displayString gives image rows.
        info.setExtra("[图片]");
        return info;
    }

    private static int defaultType(V2TIMMessage message) {
        // A sound element maps straight to MSG_TYPE_AUDIO. Any other non-text element goes through
        // customType: if the JSON messageType is TYPE_VIDEO the result is MSG_TYPE_VIDEO, and an
        // element with no parsable payload gives MSG_TYPE_CUSTOM.
        switch (message.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return MessageInfo.MSG_TYPE_TEXT;
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return MessageInfo.MSG_TYPE_AUDIO;
            default:
                String type = customType(message);
                if (ChatCustomMessageBase.TYPE_AUDIO.equals(type)) return MessageInfo.MSG_TYPE_AUDIO;
                if (ChatCustomMessageBase.TYPE_IMAGE.equals(type)) return MessageInfo.MSG_TYPE_IMAGE;
                if (ChatCustomMessageBase.TYPE_VIDEO.equals(type)) return MessageInfo.MSG_TYPE_VIDEO;
                return MessageInfo.MSG_TYPE_CUSTOM;
        }
    }

    private static CharSequence displayString(MessageInfo info) {
        // The first non-null text from a conversation controller replaces the placeholders for any
        // type.
        for (TUIConversationController controller : TUIKitListenerManager.getInstance().getTUIConversationListeners()) {
            CharSequence s = controller.getDisplayString(info);
            if (s != null) {
                return s;
            }
        }
        switch (info.getMsgType()) {
            case MessageInfo.MSG_TYPE_TEXT:
                // Text rows show the SDK message's own text, while the other types get the fixed
                // bracketed placeholders below.
                return info.getTimMessage().getTextElem().getText();
            case MessageInfo.MSG_TYPE_AUDIO:
                return "[语音]";
            case MessageInfo.MSG_TYPE_IMAGE:
                return "[图片]";
            case MessageInfo.MSG_TYPE_VIDEO:
                return "[视频]";
            default:
                return "[自定义消息]";
        }
    }
}

package com.tencent.qcloud.meet_tim.uikit.modules.chat;

import com.evtevex.utils.inter.IUIKitCallBack;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageListGetOption;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-to-one chat that is open: its rows, loading its history, sending into it, and taking in
 * messages that belong to it. The screen showing it listens through {@link ChatListener}.
 */
public class C2CChatManagerKit {
    private static final String MODULE = "C2CChatManagerKit";
    private static final C2CChatManagerKit INSTANCE = new C2CChatManagerKit();

    public interface ChatListener {
        /** The rows changed (oldest first). */
        void onMessagesChanged(List<MessageInfo> messages);
    }

    private ChatInfo currentChatInfo;
    private final List<MessageInfo> messages = new ArrayList<>();
    private ChatListener chatListener;

    public static C2CChatManagerKit getInstance() {
        return INSTANCE;
    }

    /** Opens the chat; rows of a previously open chat are dropped. */
    public void setCurrentChatInfo(ChatInfo chatInfo, ChatListener listener) {
        currentChatInfo = chatInfo;
        chatListener = listener;
        messages.clear();
    }

    public ChatInfo getCurrentChatInfo() {
        return currentChatInfo;
    }

    /** Closes the chat. */
    public void destroyChat() {
        currentChatInfo = null;
        chatListener = null;
        messages.clear();
    }

    /** Loads the newest count messages of the open chat and marks the chat read. */
    public void loadChatMessages(int count, IUIKitCallBack callBack) {
        ChatInfo chat = currentChatInfo;
        if (chat == null) {
            return;
        }
        V2TIMMessageListGetOption option = new V2TIMMessageListGetOption();
        option.setCount(count);
        option.setGetType(V2TIMMessageListGetOption.V2TIM_GET_CLOUD_OLDER_MSG);
        option.setUserID(chat.getId());
        V2TIMManager.getMessageManager().getHistoryMessageList(option, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> list) {
                if (chat != currentChatInfo) {
                    return;
                }
                messages.clear();
                for (int i = list.size() - 1; i >= 0; i--) {
                    MessageInfo info = MessageInfoUtil.createMessageInfo(list.get(i));
                    if (info != null) {
                        messages.add(info);
                    }
                }
                V2TIMManager.getMessageManager().markC2CMessageAsRead(chat.getId(), null);
                notifyChanged();
                if (callBack != null) callBack.onSuccess(messages);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(MODULE, code, desc);
            }
        });
    }

    /**
     * Sends the row's message to the peer of the open chat. The row shows at once (sending) and
     * turns sent or failed when the IM service answers.
     */
    public void sendMessage(MessageInfo info, IUIKitCallBack callBack) {
        ChatInfo chat = currentChatInfo;
        if (chat == null) {
            if (callBack != null) callBack.onError(MODULE, -1, "no chat open");
            return;
        }
        String msgId = V2TIMManager.getMessageManager().sendMessage(info.getTimMessage(), chat.getId(), null, 0, false, null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        updateStatus(message);
                        if (callBack != null) callBack.onSuccess(message);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        updateStatus(info.getTimMessage());
                        if (callBack != null) callBack.onError(MODULE, code, desc);
                    }
                });
        if (msgId != null) {
            onRecvNewMessage(info.getTimMessage());
        }
    }

    /** A sent row takes the status the IM service gave its message. */
    private void updateStatus(V2TIMMessage message) {
        for (MessageInfo row : messages) {
            if (row.getTimMessage() == message) {
                row.setStatus(message.getStatus());
                row.setMsgTime(message.getTimestamp());
                notifyChanged();
                return;
            }
        }
    }

    /** A message of the open chat (received, or sent from elsewhere in the app) joins its rows. */
    public void onRecvNewMessage(V2TIMMessage message) {
        ChatInfo chat = currentChatInfo;
        if (chat == null || message.getGroupID() != null || !chat.getId().equals(message.getUserID())) {
            return;
        }
        for (MessageInfo row : messages) {
            if (row.getTimMessage() == message) {
                return;
            }
        }
        MessageInfo info = MessageInfoUtil.createMessageInfo(message);
        if (info == null) {
            return;
        }
        messages.add(info);
        if (!message.isSelf()) {
            V2TIMManager.getMessageManager().markC2CMessageAsRead(chat.getId(), null);
        }
        notifyChanged();
    }

    private void notifyChanged() {
        if (chatListener != null) {
            chatListener.onMessagesChanged(new ArrayList<>(messages));
        }
    }
}

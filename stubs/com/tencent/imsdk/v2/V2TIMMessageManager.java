// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
// Creating, sending, storing and reading messages; the state lives in V2TIMManagerImpl.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private final V2TIMManagerImpl im = V2TIMManagerImpl.getInstance();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!im.msgListeners.contains(listener)) im.msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        im.msgListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new TextElement(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new CustomElement(data, null, null));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(new SoundElement(soundPath, UUID.randomUUID().toString(), duration));
    }

    /**
     * Sends to a user (groupID null) or to a joined group. The message is stored in its
     * conversation unless onlineUserOnly, and handed on to the cloud; the callback hears the
     * cloud's answer. Returns the new message id.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        // priority is never read here, while the SDK uses it to rank group messages.
        synchronized (im) {
            V2TIMManagerImpl.Account account = im.account();
            if (account == null) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            boolean toGroup = !TextUtils.isEmpty(groupID);
            if (!toGroup && TextUtils.isEmpty(receiver)) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_INVALID_PARAMETERS, "no receiver");
                return null;
            }
            if (toGroup && !account.groups.containsKey(groupID)) {
                message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_GROUP_NOT_MEMBER, "not a member of the group");
                return null;
            }
            im.stampOutgoing(message, im.getLoginUser());
            message.offlinePushInfo = offlinePushInfo;
            if (toGroup) {
                message.groupID = groupID;
                message.getMessage().setMessageType(Message.MESSAGE_TYPE_GROUP);
            } else {
                message.userID = receiver;
            }
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
            if (!onlineUserOnly) {
                im.conversation(account, toGroup ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                        toGroup ? groupID : receiver).messages.add(message);
            }
        }
        im.handOn(message, onlineUserOnly, callback);
        return message.msgID;
    }

    /** Stores a message in the one-to-one conversation with userID as written by sender; nothing is sent. */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        synchronized (im) {
            V2TIMManagerImpl.Account account = im.account();
            if (account == null) {
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return null;
            }
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(sender)) {
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_INVALID_PARAMETERS, "userID or sender is empty");
                return null;
            }
            im.stampOutgoing(message, sender);
            message.userID = userID;
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_IMPORTED;
            im.conversation(account, V2TIMConversation.V2TIM_C2C, userID).messages.add(message);
        }
        V2TIMManagerImpl.ok(callback, message);
        return message.msgID;
    }

    /**
     * Messages of a conversation, newest first: older than option's lastMsg (or the newest ones)
     * for V2TIM_GET_CLOUD_OLDER_MSG, newer than lastMsg for V2TIM_GET_CLOUD_NEWER_MSG.
     */
    public void getHistoryMessageList(V2TIMMessageListGetOption option, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> result = new ArrayList<>();
        synchronized (im) {
            V2TIMManagerImpl.Account account = im.account();
            if (account == null) {
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            boolean group = !TextUtils.isEmpty(option.getGroupID());
            // History is read only from the conversation kept in memory, so the CLOUD get types
            // never reach the server's roaming history as they do in the SDK.
            V2TIMConversation c = account.conversations.get(V2TIMConversation.idOf(
                    group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C,
                    group ? option.getGroupID() : option.getUserID()));
            if (c != null) {
                List<V2TIMMessage> all = c.messages;
                int anchor = option.getLastMsg() == null ? -1 : indexOf(all, option.getLastMsg().getMsgID());
                if (option.getGetType() == V2TIMMessageListGetOption.V2TIM_GET_CLOUD_NEWER_MSG) {
                    for (int i = anchor + 1; i < all.size() && result.size() < option.getCount(); i++) {
                        result.add(0, all.get(i));
                    }
                } else {
                    int start = option.getLastMsg() == null ? all.size() - 1 : anchor - 1;
                    for (int i = start; i >= 0 && result.size() < option.getCount(); i--) {
                        result.add(all.get(i));
                    }
                }
            }
        }
        V2TIMManagerImpl.ok(callback, result);
    }

    private static int indexOf(List<V2TIMMessage> list, String msgID) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getMsgID().equals(msgID)) return i;
        }
        return -1;
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        synchronized (im) {
            V2TIMManagerImpl.Account account = im.account();
            if (account == null) {
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMConversation c = account.conversations.get(V2TIMConversation.idOf(V2TIMConversation.V2TIM_C2C, userID));
            if (c != null) c.unreadCount = 0;
        }
        // the cloud tells the app's backend (its conversation list) that the chat was read
        im.call("im/read", V2TIMManagerImpl.form("userID", userID), new V2TIMManagerImpl.CloudResult() {
            @Override
            public void done(Object data) {
            }

            @Override
            public void failed(int code, String desc) {
            }
        });
        // The callback always succeeds and does not wait for the answer of im/read; a failure
        // there, including not being signed in, is dropped, unlike the SDK, which reports the
        // server's result.
        V2TIMManagerImpl.ok(callback);
    }

    /** Empties the one-to-one conversation with userID; the conversation itself stays. */
    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        synchronized (im) {
            V2TIMManagerImpl.Account account = im.account();
            if (account == null) {
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMConversation c = account.conversations.get(V2TIMConversation.idOf(V2TIMConversation.V2TIM_C2C, userID));
            if (c != null) {
                c.messages.clear();
                c.unreadCount = 0;
            }
        }
        V2TIMManagerImpl.ok(callback);
    }
}

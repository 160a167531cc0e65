// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's
// in-memory replacement. There is no Tencent cloud here: this class keeps the whole IM state of
// the process in memory (SDK set-up, the signed-in user, profiles, and per user: conversations
// with their messages, friends, joined groups) and calls the registered listeners. Every callback
// runs on the main thread.
//
// Messages leave this client in one place, handOn(); messages from other users come in through
// onMessageArrived(). Delivery between users (through the app's backend replacement) plugs in
// there.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManagerImpl extends V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_FILE_NOT_FOUND = 6019;
    static final int ERR_GROUP_NOT_MEMBER = 10007;

    private static final V2TIMManagerImpl INSTANCE = new V2TIMManagerImpl();

    /** What the service keeps for one account. */
    static class Account {
        final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
        final Set<String> friends = new HashSet<>();
        final Map<String, V2TIMGroupInfo> groups = new LinkedHashMap<>();
    }

    private boolean initialized;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();

    public static V2TIMManagerImpl getInstance() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static void fail(V2TIMCallback cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static void ok(V2TIMCallback cb) {
        if (cb != null) post(cb::onSuccess);
    }

    static <T> void fail(V2TIMValueCallback<T> cb, int code, String desc) {
        if (cb != null) post(() -> cb.onError(code, desc));
    }

    static <T> void ok(V2TIMValueCallback<T> cb, T value) {
        if (cb != null) post(() -> cb.onSuccess(value));
    }

    @Override
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKListener listener) {
        initialized = true;
        if (listener != null) {
            // In memory there is nothing to reach, so every (re)initialisation connects at once.
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    @Override
    public synchronized void unInitSDK() {
        initialized = false;
        loginStatus = V2TIM_STATUS_LOGOUT;
        loginUser = null;
    }

    @Override
    public void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (this) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            loginStatus = V2TIM_STATUS_LOGINING;
            loginUser = userID;
        }
        post(() -> {
            synchronized (this) {
                if (loginStatus != V2TIM_STATUS_LOGINING || !userID.equals(loginUser)) {
                    // logged out or another login started meanwhile
                    if (callback != null) callback.onError(ERR_SDK_NOT_LOGGED_IN, "login cancelled");
                    return;
                }
                accounts.computeIfAbsent(userID, k -> new Account());
                profileOf(userID);
                loginStatus = V2TIM_STATUS_LOGINED;
            }
            if (callback != null) callback.onSuccess();
        });
    }

    @Override
    public void logout(V2TIMCallback callback) {
        synchronized (this) {
            loginStatus = V2TIM_STATUS_LOGOUT;
            loginUser = null;
        }
        ok(callback);
    }

    @Override
    public synchronized String getLoginUser() {
        return loginUser;
    }

    @Override
    public synchronized int getLoginStatus() {
        return loginStatus;
    }

    /** The signed-in account, or null when nobody is signed in. */
    synchronized Account account() {
        return loginStatus == V2TIM_STATUS_LOGINED ? accounts.get(loginUser) : null;
    }

    private V2TIMUserFullInfo profileOf(String userID) {
        V2TIMUserFullInfo info = profiles.get(userID);
        if (info == null) {
            info = new V2TIMUserFullInfo();
            info.setUserID(userID);
            profiles.put(userID, info);
        }
        return info;
    }

    @Override
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        synchronized (this) {
            if (account() == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            V2TIMUserFullInfo self = profileOf(loginUser);
            if (info.getNickName() != null) self.setNickname(info.getNickName());
            if (info.getFaceUrl() != null) self.setFaceUrl(info.getFaceUrl());
            if (info.getSelfSignature() != null) self.setSelfSignature(info.getSelfSignature());
            if (info.getBirthday() != 0) self.setBirthday(info.getBirthday());
            self.setCustomInfo(info.getCustomInfo());
        }
        ok(callback);
    }

    @Override
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (this) {
            if (account() == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String id : userIDList) {
                result.add(profileOf(id));
            }
        }
        ok(callback, result);
    }

    @Override
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        synchronized (this) {
            Account account = account();
            if (account == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (TextUtils.isEmpty(groupID)) {
                fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
                return;
            }
            if (!account.groups.containsKey(groupID)) {
                V2TIMGroupInfo info = new V2TIMGroupInfo();
                info.setGroupID(groupID);
                account.groups.put(groupID, info);
            }
        }
        ok(callback);
    }

    @Override
    public void quitGroup(String groupID, V2TIMCallback callback) {
        synchronized (this) {
            Account account = account();
            if (account == null) {
                fail(callback, ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (account.groups.remove(groupID) == null) {
                fail(callback, ERR_GROUP_NOT_MEMBER, "not a member of the group");
                return;
            }
        }
        ok(callback);
    }

    /** Finds or opens the conversation of the signed-in account; the caller holds the lock. */
    V2TIMConversation conversation(Account account, int type, String id) {
        String key = V2TIMConversation.idOf(type, id);
        V2TIMConversation c = account.conversations.get(key);
        if (c == null) {
            c = new V2TIMConversation(type, type == V2TIMConversation.V2TIM_C2C ? id : null);
            account.conversations.put(key, c);
        }
        return c;
    }

    /** Stamps a message as written by the signed-in user now; the caller holds the lock. */
    void stampOutgoing(V2TIMMessage msg, String sender) {
        msg.msgID = UUID.randomUUID().toString();
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.sender = sender;
        V2TIMUserFullInfo profile = profiles.get(sender);
        if (profile != null) {
            msg.nickName = profile.getNickName();
        }
    }

    /**
     * The one place where a sent message leaves this client. In memory nobody else is reached:
     * the message stays in the sender's conversation only. Delivery to the receiver (through the
     * backend replacement, ending in the receiver's onMessageArrived) is added here.
     */
    void handOn(V2TIMMessage msg) {
    }

    /**
     * A message from another user arrives for the signed-in user: it is stored in its
     * conversation, counted unread, and given to the message listeners.
     */
    public void onMessageArrived(V2TIMMessage msg) {
        synchronized (this) {
            Account account = account();
            if (account == null) {
                return;
            }
            V2TIMConversation c;
            if (!TextUtils.isEmpty(msg.groupID)) {
                c = conversation(account, V2TIMConversation.V2TIM_GROUP, msg.groupID);
            } else {
                msg.userID = msg.sender;
                c = conversation(account, V2TIMConversation.V2TIM_C2C, msg.sender);
            }
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            c.messages.add(msg);
            c.unreadCount++;
        }
        post(() -> {
            for (V2TIMAdvancedMsgListener l : msgListeners) {
                l.onRecvNewMessage(msg);
            }
        });
    }
}

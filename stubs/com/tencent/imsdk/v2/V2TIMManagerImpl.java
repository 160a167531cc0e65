// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's
// replacement. The "cloud" is the backend replacement (stubs/server/ImEndpoints, reached through
// ImCloud): login there with the user sign the app got from its backend, sends go there, and a
// poller fetches the user's inbox while signed in. What a device keeps locally lives here in
// memory (per user: conversations with their messages and unread counts, friends, joined groups;
// the profiles seen). The registered listeners are called on the main thread, as are all
// callbacks.
//
// Messages leave this client in one place, handOn(); messages from others (and the backend's own
// sends) come in through onMessageArrived(). A newer login of the same user elsewhere makes the
// cloud drop this session: the SDK listener hears onKickedOffline().
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class V2TIMManagerImpl extends V2TIMManager {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_FILE_NOT_FOUND = 6019;
    static final int ERR_REQUEST_TIME_OUT = 6012;
    static final int ERR_GROUP_NOT_MEMBER = 10007;

    /** How long the poller waits between two looks at the inbox. */
    private static final long POLL_MS = 300;

    private static final V2TIMManagerImpl INSTANCE = new V2TIMManagerImpl();

    /** What the device keeps for one account. */
    static class Account {
        final Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
        final Set<String> friends = new HashSet<>();
        final Map<String, V2TIMGroupInfo> groups = new LinkedHashMap<>();
    }

    private boolean initialized;
    private int loginStatus = V2TIM_STATUS_LOGOUT;
    private String loginUser;
    /** The cloud's session of the signed-in user; null when signed out. */
    private String session;
    /** Counts logins and logouts, so that an answer to an older login is ignored. */
    private int loginSeq;
    private String cloud;
    private V2TIMSDKListener sdkListener;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
    /** Network work runs here, never on the main thread. */
    final ExecutorService io = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "im-io");
        t.setDaemon(true);
        return t;
    });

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

    static Map<String, String> form(String... keysAndValues) {
        Map<String, String> form = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            form.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return form;
    }

    /** The address of the cloud and the session, read together; null when signed out. */
    synchronized String[] link() {
        return session == null ? null : new String[]{cloud, session};
    }

    /** Runs a call to the cloud off the main thread for the signed-in session. */
    void call(String path, Map<String, String> form, CloudResult result) {
        String[] link = link();
        if (link == null) {
            result.failed(ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        form.put("session", link[1]);
        io.execute(() -> {
            try {
                result.done(ImCloud.post(link[0], path, form));
            } catch (ImCloud.Error e) {
                result.failed(e.code, e.getMessage());
            } catch (IOException e) {
                result.failed(ERR_REQUEST_TIME_OUT, String.valueOf(e.getMessage()));
            }
        });
    }

    /** The answer of a call to the cloud (on a background thread). */
    interface CloudResult {
        void done(Object data);

        void failed(int code, String desc);
    }

    @Override
    public synchronized boolean initSDK(Context context, int sdkAppID, V2TIMSDKListener listener) {
        cloud = ImCloud.address(context);
        if (cloud == null) {
            return false;
        }
        initialized = true;
        sdkListener = listener;
        if (listener != null) {
            // The cloud is reached per call; the SDK counts as connected once set up.
            post(() -> {
                listener.onConnecting();
                listener.onConnectSuccess();
            });
        }
        return true;
    }

    @Override
    public void unInitSDK() {
        String old;
        String base;
        synchronized (this) {
            old = session;
            base = cloud;
            signedOut();
            initialized = false;
            sdkListener = null;
        }
        leave(base, old);
    }

    /** Forgets the signed-in user; the caller holds the lock. */
    private void signedOut() {
        loginSeq++;
        loginStatus = V2TIM_STATUS_LOGOUT;
        loginUser = null;
        session = null;
    }

    /** Tells the cloud that a session ends (in the background, whatever the answer). */
    private void leave(String base, String oldSession) {
        if (oldSession == null) return;
        io.execute(() -> {
            try {
                ImCloud.post(base, "im/logout", form("session", oldSession));
            } catch (IOException | ImCloud.Error ignored) {
            }
        });
    }

    @Override
    public void login(String userID, String userSig, V2TIMCallback callback) {
        final int attempt;
        final String base;
        final String old;
        synchronized (this) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not initialized");
                return;
            }
            if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID or userSig is empty");
                return;
            }
            old = session;
            signedOut();
            attempt = loginSeq;
            loginStatus = V2TIM_STATUS_LOGINING;
            loginUser = userID;
            base = cloud;
        }
        leave(base, old);
        io.execute(() -> {
            String newSession;
            V2TIMUserFullInfo self = new V2TIMUserFullInfo();
            self.setUserID(userID);
            try {
                newSession = ((JSONObject) ImCloud.post(base, "im/login", form("userID", userID, "userSig", userSig)))
                        .getString("session");
                JSONArray found = (JSONArray) ImCloud.post(base, "im/profile/get", form("session", newSession, "userIDs", userID));
                fill(self, found.getJSONObject(0));
            } catch (ImCloud.Error e) {
                loginFailed(attempt, callback, e.code, e.getMessage());
                return;
            } catch (Exception e) {
                loginFailed(attempt, callback, ERR_REQUEST_TIME_OUT, String.valueOf(e.getMessage()));
                return;
            }
            synchronized (this) {
                if (attempt != loginSeq) {
                    // logged out or another login started meanwhile
                    leave(base, newSession);
                    fail(callback, ERR_SDK_NOT_LOGGED_IN, "login cancelled");
                    return;
                }
                accounts.computeIfAbsent(userID, k -> new Account());
                profiles.put(userID, self);
                session = newSession;
                loginStatus = V2TIM_STATUS_LOGINED;
                startPoller(newSession);
            }
            ok(callback);
        });
    }

    private void loginFailed(int attempt, V2TIMCallback callback, int code, String desc) {
        synchronized (this) {
            if (attempt == loginSeq) {
                signedOut();
            }
        }
        fail(callback, code, desc);
    }

    @Override
    public void logout(V2TIMCallback callback) {
        String old;
        String base;
        synchronized (this) {
            old = session;
            base = cloud;
            signedOut();
        }
        leave(base, old);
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

    /**
     * Looks at the inbox of the session until it ends; a kicked session ends with onKickedOffline.
     * A poll's messages are handed on only while the session that asked for them is still the live one.
     */
    private void startPoller(String mySession) {
        Thread poller = new Thread(() -> {
            while (true) {
                String base;
                synchronized (this) {
                    if (!mySession.equals(session)) return;
                    base = cloud;
                }
                try {
                    JSONObject data = (JSONObject) ImCloud.post(base, "im/poll", form("session", mySession));
                    if (data.optBoolean("kicked")) {
                        kicked(mySession);
                        return;
                    }
                    JSONArray messages = data.getJSONArray("messages");
                    synchronized (this) {
                        if (!mySession.equals(session)) return;
                        for (int i = 0; i < messages.length(); i++) {
                            onMessageArrived(ImCloud.fromJson(messages.getJSONObject(i)));
                        }
                    }
                } catch (ImCloud.Error e) {
                    if (e.code == ERR_SDK_NOT_LOGGED_IN) {
                        kicked(mySession);
                        return;
                    }
                } catch (Exception ignored) {
                    // the cloud is out of reach for now: look again later
                }
                try {
                    Thread.sleep(POLL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-poll");
        poller.setDaemon(true);
        poller.start();
    }

    private void kicked(String mySession) {
        V2TIMSDKListener listener;
        synchronized (this) {
            if (!mySession.equals(session)) return;
            signedOut();
            listener = sdkListener;
        }
        if (listener != null) post(listener::onKickedOffline);
    }

    private static void fill(V2TIMUserFullInfo info, JSONObject o) {
        if (!o.isNull("nickName")) info.setNickname(o.optString("nickName"));
        if (!o.isNull("faceUrl")) info.setFaceUrl(o.optString("faceUrl"));
        if (!o.isNull("selfSignature")) info.setSelfSignature(o.optString("selfSignature"));
        if (!o.isNull("birthday")) info.setBirthday(o.optLong("birthday"));
    }

    @Override
    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        JSONObject changes = new JSONObject();
        try {
            if (info.getNickName() != null) changes.put("nickName", info.getNickName());
            if (info.getFaceUrl() != null) changes.put("faceUrl", info.getFaceUrl());
            if (info.getSelfSignature() != null) changes.put("selfSignature", info.getSelfSignature());
            if (info.getBirthday() != 0) changes.put("birthday", info.getBirthday());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        call("im/profile/set", form("profile", changes.toString()), new CloudResult() {
            @Override
            public void done(Object data) {
                synchronized (V2TIMManagerImpl.this) {
                    V2TIMUserFullInfo self = profiles.get(loginUser);
                    if (self != null) {
                        fill(self, changes);
                        self.setCustomInfo(info.getCustomInfo());
                    }
                }
                ok(callback);
            }

            @Override
            public void failed(int code, String desc) {
                fail(callback, code, desc);
            }
        });
    }

    @Override
    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        call("im/profile/get", form("userIDs", TextUtils.join(",", userIDList)), new CloudResult() {
            @Override
            public void done(Object data) {
                List<V2TIMUserFullInfo> result = new ArrayList<>();
                JSONArray list = (JSONArray) data;
                synchronized (V2TIMManagerImpl.this) {
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject o = list.optJSONObject(i);
                        V2TIMUserFullInfo info = profiles.get(o.optString("userID"));
                        if (info == null) {
                            info = new V2TIMUserFullInfo();
                            info.setUserID(o.optString("userID"));
                            profiles.put(info.getUserID(), info);
                        }
                        fill(info, o);
                        result.add(info);
                    }
                }
                ok(callback, result);
            }

            @Override
            public void failed(int code, String desc) {
                fail(callback, code, desc);
            }
        });
    }

    @Override
    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        if (TextUtils.isEmpty(groupID)) {
            fail(callback, ERR_INVALID_PARAMETERS, "groupID is empty");
            return;
        }
        call("im/group/join", form("groupID", groupID), new CloudResult() {
            @Override
            public void done(Object data) {
                synchronized (V2TIMManagerImpl.this) {
                    Account account = account();
                    if (account != null && !account.groups.containsKey(groupID)) {
                        V2TIMGroupInfo info = new V2TIMGroupInfo();
                        info.setGroupID(groupID);
                        account.groups.put(groupID, info);
                    }
                }
                ok(callback);
            }

            @Override
            public void failed(int code, String desc) {
                fail(callback, code, desc);
            }
        });
    }

    @Override
    public void quitGroup(String groupID, V2TIMCallback callback) {
        call("im/group/quit", form("groupID", groupID), new CloudResult() {
            @Override
            public void done(Object data) {
                synchronized (V2TIMManagerImpl.this) {
                    Account account = account();
                    if (account != null) account.groups.remove(groupID);
                }
                ok(callback);
            }

            @Override
            public void failed(int code, String desc) {
                fail(callback, code, desc);
            }
        });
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
     * The one place where a sent message leaves this client: it goes to the cloud, which queues it
     * for the receiver (or the group's members). The result comes back on the main thread.
     */
    void handOn(V2TIMMessage msg, boolean onlineUserOnly, V2TIMSendCallback<V2TIMMessage> callback) {
        call("im/send", form("msg", ImCloud.toJson(msg).toString(), "onlineUserOnly", onlineUserOnly ? "1" : "0"),
                new CloudResult() {
                    @Override
                    public void done(Object data) {
                        synchronized (V2TIMManagerImpl.this) {
                            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                            msg.timestamp = ((JSONObject) data).optLong("timestamp", msg.timestamp);
                        }
                        if (callback != null) {
                            post(() -> {
                                callback.onProgress(100);
                                callback.onSuccess(msg);
                            });
                        }
                    }

                    @Override
                    public void failed(int code, String desc) {
                        synchronized (V2TIMManagerImpl.this) {
                            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                        }
                        fail(callback, code, desc);
                    }
                });
    }

    /**
     * A message from the cloud arrives for the signed-in user: it is stored in its conversation
     * (counted unread unless the user sent it from elsewhere; online-only messages are not kept)
     * and given to the message listeners.
     */
    public void onMessageArrived(V2TIMMessage msg) {
        String from;
        synchronized (this) {
            Account account = account();
            if (account == null) {
                return;
            }
            from = session;
            if (msg.onlineOnly) {
                if (TextUtils.isEmpty(msg.groupID) && !msg.sender.equals(loginUser)) msg.userID = msg.sender;
                msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
                deliver(from, msg);
                return;
            }
            V2TIMConversation c;
            boolean fromSelf = msg.sender != null && msg.sender.equals(loginUser);
            if (!TextUtils.isEmpty(msg.groupID)) {
                c = conversation(account, V2TIMConversation.V2TIM_GROUP, msg.groupID);
            } else {
                if (!fromSelf) msg.userID = msg.sender;
                c = conversation(account, V2TIMConversation.V2TIM_C2C, msg.userID);
            }
            for (V2TIMMessage known : c.messages) {
                if (known.msgID.equals(msg.msgID)) return;
            }
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
            c.messages.add(msg);
            if (!fromSelf) c.unreadCount++;
        }
        deliver(from, msg);
    }

    /** Gives a message to the listeners on the main thread, unless the session it came in has ended by then. */
    private void deliver(String from, V2TIMMessage msg) {
        post(() -> {
            synchronized (this) {
                if (!java.util.Objects.equals(from, session)) return;
            }
            for (V2TIMAdvancedMsgListener l : msgListeners) {
                l.onRecvNewMessage(msg);
            }
        });
    }
}

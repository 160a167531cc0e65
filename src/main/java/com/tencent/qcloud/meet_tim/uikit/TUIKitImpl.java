/*
 * Wraps the IM SDK for the app: init registers one message listener and one SDK listener, login
 * and logout keep the shared UserInfo in step with the session, and the static listener list fans
 * SDK events out to the app. Incoming messages are first offered to TUIKit.consumeSystemMsg, and
 * only those it does not consume reach the open chat and then the listeners. The coin request
 * methods ask the server before a call, run a chain of checks on its answer, and start the call
 * screen only when every check passes. init must run before getAppContext, getConfigs or a coin
 * request is used.
 */
package com.tencent.qcloud.meet_tim.uikit;

import android.content.Context;

import com.evtevex.utils.bean.IMC2CAudioVideoCoinBean;
import com.evtevex.utils.inter.IUIKitCallBack;
import com.evtevex.utils.manager.UserManager;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.meet_tim.R;
import com.tencent.qcloud.meet_tim.login.UserInfo;
import com.tencent.qcloud.meet_tim.uikit.base.IMEventListener;
import com.tencent.qcloud.meet_tim.uikit.common.DialogUtils_IM;
import com.tencent.qcloud.meet_tim.uikit.common.IMCommonUtil;
import com.tencent.qcloud.meet_tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.meet_tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.meet_tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM kit behind TUIKit: sets up the IM SDK, signs in and out, and passes SDK events to the
 * app's IMEventListeners. Incoming pass-through events are handled by TUIKit.consumeSystemMsg and
 * not passed on; chat messages go to the open chat and to the listeners.
 */
public class TUIKitImpl {
    /**
     * Module name passed with every error sent to an IUIKitCallBack from login and logout.
     */
    private static final String MODULE = "TUIKit";

    /**
     * Set only by init, so it stays null until init runs; the coin request reads it for strings
     * and for starting the call screens.
     */
    private static Context sAppContext;
    private static TUIKitConfigs sConfigs;
    /**
     * Copy-on-write, so a listener that adds or removes listeners while an event is dispatched
     * does not break the loop; that loop keeps going over the listeners present when it began.
     */
    private static final List<IMEventListener> sIMEventListeners = new CopyOnWriteArrayList<>();

    private static final V2TIMAdvancedMsgListener sMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // A consumed message stops here: neither the open chat nor any listener sees it.
            if (TUIKit.consumeSystemMsg(msg)) {
                return;
            }
            // The open chat is updated before the app's listeners are told.
            C2CChatManagerKit.getInstance().onRecvNewMessage(msg);
            for (IMEventListener l : sIMEventListeners) {
                l.onNewMessage(msg);
            }
        }
    };

    /**
     * Maps each SDK connection event to the matching IMEventListener method, in registration
     * order.
     */
    private static final V2TIMSDKListener sSdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnectSuccess() {
            for (IMEventListener l : sIMEventListeners) {
                l.onConnected();
            }
        }

        @Override
        public void onConnectFailed(int code, String error) {
            for (IMEventListener l : sIMEventListeners) {
                l.onDisconnected(code, error);
            }
        }

        @Override
        public void onKickedOffline() {
            for (IMEventListener l : sIMEventListeners) {
                l.onForceOffline();
            }
        }

        @Override
        public void onUserSigExpired() {
            for (IMEventListener l : sIMEventListeners) {
                l.onUserSigExpired();
            }
        }
    };

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        // Keeps the application context, so an Activity passed in is not held by the static field.
        sAppContext = context.getApplicationContext();
        sConfigs = configs;
        // The message listener is added before the SDK is started; unInit removes it again before
        // shutting the SDK down.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(sMsgListener);
        V2TIMManager.getInstance().initSDK(sAppContext, sdkAppID, sSdkListener);
    }

    /**
     * Registered IMEventListeners are left in place; only the message listener, the SDK and the
     * open chat are torn down.
     */
    public static void unInit() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(sMsgListener);
        V2TIMManager.getInstance().unInitSDK();
        C2CChatManagerKit.getInstance().destroyChat();
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static TUIKitConfigs getConfigs() {
        return sConfigs;
    }

    /**
     * UserInfo changes only on success; a failed login leaves the previous id and signature.
     * Success passes null as its data, and callBack may be null.
     */
    public static void login(String userId, String userSig, IUIKitCallBack callBack) {
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                UserInfo.getInstance().setUserId(userId);
                UserInfo.getInstance().setUserSig(userSig);
                if (callBack != null) callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(MODULE, code, desc);
            }
        });
    }

    public static void logout(IUIKitCallBack callBack) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // Only the id and signature are cleared; the avatar in UserInfo stays. A failed
                // logout leaves all of them and the chat as they were.
                UserInfo.getInstance().setUserId(null);
                UserInfo.getInstance().setUserSig(null);
                C2CChatManagerKit.getInstance().destroyChat();
                if (callBack != null) callBack.onSuccess(null);
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) callBack.onError(MODULE, code, desc);
            }
        });
    }

    /** Adds the listener once; null is ignored. */
    public static void addIMEventListener(IMEventListener listener) {
        // The contains check keeps a listener from being registered twice and so told each event
        // twice.
        if (listener != null && !sIMEventListeners.contains(listener)) {
            sIMEventListeners.add(listener);
        }
    }

    /** Removes the listener; null removes all of them. */
    public static void removeIMEventListener(IMEventListener listener) {
        // Passing null clears every registered listener, not only one.
        if (listener == null) {
            sIMEventListeners.clear();
        } else {
            sIMEventListeners.remove(listener);
        }
    }

    /** Asks the server whether a video call to uid may start (price, intimacy, coins), then starts it. */
    public static void requestAVCoinJustVideo(Context context, String uid, String source, int speedType) {
        requestAVCoin(true, uid, speedType);
    }

    /** Same as requestAVCoinJustVideo for a voice call. */
    public static void requestAVCoinJustAudio(Context context, String uid, String source, int speedType) {
        requestAVCoin(false, uid, speedType);
    }

    /**
     * Checks the server answer in order: a non-bean result, intimacy, the callee's status, then
     * the call-kind flag; any failed step shows a toast or dialog and returns without a call.
     * Example: a video call with is_intimacy "1", to_uid_status "0" and is_video_m "0" opens the
     * recharge dialog when consumption is this user's id, and otherwise starts the call with
     * enough false.
     */
    private static void requestAVCoin(boolean video, String uid, int speedType) {
        // The server takes the call kind as "1" for video and "0" for voice.
        IMCommonUtil.INSTANCE.requestAudioVideoCoin(uid, video ? "1" : "0", result -> {
            // A non-bean result ends the request: a String other than "999" is shown as a toast,
            // and any other value ends it silently.
            if (!(result instanceof IMC2CAudioVideoCoinBean)) {
                // "999": the VIP dialog is already shown; a string is the server's message
                if (result instanceof String && !"999".equals(result)) {
                    ToastUtil.toastShortMessage((String) result);
                }
                return;
            }
            IMC2CAudioVideoCoinBean bean = (IMC2CAudioVideoCoinBean) result;
            // Any value other than "1", null included, blocks the call; the server's own title is
            // preferred over the built-in text.
            if (!"1".equals(bean.is_intimacy)) {
                ToastUtil.toastShortMessage(bean.is_intimacy_title != null ? bean.is_intimacy_title
                        : sAppContext.getString(R.string.call_failed_qmd_not_enough));
                return;
            }
            // A callee status of "1" blocks the call with the not-speed message.
            if ("1".equals(bean.to_uid_status)) {
                ToastUtil.toastShortMessage(sAppContext.getString(R.string.call_failed_not_speed));
                return;
            }
            // The flag matching the call kind decides: "1" means the coins cover the call, "0"
            // means they do not.
            String flag = video ? bean.is_video_m : bean.is_voice_m;
            boolean enough;
            if ("1".equals(flag)) {
                enough = true;
            } else if ("0".equals(flag)) {
                // When this user is the paying side and the coins fall short, the recharge dialog
                // replaces the call; when the other side pays, the call still starts with enough
                // false.
                if (UserManager.INSTANCE.getUserId().equals(bean.consumption)) {
                    DialogUtils_IM.showNotSufficient(uid, speedType);
                    return;
                }
                enough = false;
            } else {
                ToastUtil.toastShortMessage("对方不在线，请稍后重试");
                return;
            }
            List<UserModel> models = new ArrayList<>();
            UserModel model = new UserModel();
            model.userId = uid;
            models.add(model);
            if (video) {
                TRTCVideoCallActivity.startCallSomeoneIsAutoAnswer(sAppContext, models, enough, speedType);
            } else {
                TRTCAudioCallActivity.startCallSomeoneIsAutoAnswer(sAppContext, models, enough, speedType);
            }
        });
    }
}

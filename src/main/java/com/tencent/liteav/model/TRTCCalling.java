package com.tencent.liteav.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtevex.utils.listener.ModelListener;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.net.ApiException;
import com.evtevex.utils.net.NetHelper;
import com.evtevex.utils.net.rx.Rx;
import com.evtevex.utils.net.rx.RxRequestFunction;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.meet_tim.uikit.utils.ToastUtil;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.nio.charset.StandardCharsets;

/**
 * One-to-one calls on this device: the call in progress, its signalling with the other side
 * (CallModel in IM messages), its room and minutes on the backend, and the TRTC engine. The call
 * screen shows the call and is told when it connects, when minutes are charged and when it ends.
 *
 * The caller's screen gets a room and rings the other side; the other side's device opens its
 * call screen on the invitation. Once answered, the first minute is charged at once and one more
 * at each further minute; when the paying side can't pay, the server ends the call.
 */
public final class TRTCCalling {
    /** How long a call rings before it gives up; older invitations are not rung. */
    public static final long RING_MS = 60_000;
    public static final long MINUTE_MS = 60_000;

    /** The call this device takes part in. */
    public static final class Call {
        public final String peerId;
        public String peerName;
        public String peerAvatar;
        public final boolean video;
        /** Whether this device placed the call. */
        public final boolean caller;
        public final int speedType;
        /** Whether the caller's coins cover the call (as the check before it said). */
        public final boolean enough;
        public String roomId;
        public boolean connected;
        /** Minutes charged so far, whose coins, at what price a minute. */
        public int minutes;
        public String consumption;
        public long price;
        /** Minutes of conversation that have passed. */
        int ticks;

        Call(String peerId, boolean video, boolean caller, int speedType, boolean enough) {
            this.peerId = peerId;
            this.video = video;
            this.caller = caller;
            this.speedType = speedType;
            this.enough = enough;
        }
    }

    /** The call screen. */
    public interface Screen {
        void onConnected(Call call);

        void onMinutes(Call call);

        /** The call is over; reason is shown to the user when not null. */
        void onEnded(Call call, String reason);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Call current;
    private static Screen screen;

    private static final V2TIMAdvancedMsgListener LISTENER = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            onSignal(msg);
        }
    };

    private TRTCCalling() {
    }

    /** Listens for the signalling of calls (once the IM SDK is set up). */
    public static void init() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(LISTENER);
    }

    public static Call current() {
        return current;
    }

    public static void attach(Screen s) {
        screen = s;
    }

    public static void detach(Screen s) {
        if (screen == s) screen = null;
    }

    private static CallApi api() {
        return NetHelper.getInstance().create(CallApi.class);
    }

    /** Places a call to the first of models and opens its screen; nothing while a call is on. */
    public static void dial(Context context, java.util.List<UserModel> models, boolean video, boolean enough, int speedType) {
        if (models == null || models.isEmpty() || TextUtils.isEmpty(models.get(0).userId)) return;
        if (current != null) {
            ToastUtil.toastShortMessage("当前在通话中");
            return;
        }
        UserModel peer = models.get(0);
        Call call = new Call(peer.userId, video, true, speedType, enough);
        call.peerName = peer.userName;
        call.peerAvatar = peer.userAvatar;
        current = call;
        open(context, call);
    }

    private static void open(Context context, Call call) {
        Intent intent = new Intent(context, call.video ? TRTCVideoCallActivity.class : TRTCAudioCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The caller's screen is up: a room from the server, then the other side rings. */
    public static void ring(Call call) {
        if (call != current || !call.caller || call.roomId != null) return;
        api().room(call.peerId, call.video ? "1" : "0").p(new RxRequestFunction<>()).c(Rx.io())
                .D(new ModelListener<CallApi.Room>() {
                    @Override
                    public void onSuccess(CallApi.Room room) {
                        if (call != current) return;
                        call.roomId = room.room_id;
                        signal(call.peerId, call.roomId, call.video, CallModel.ACTION_DIALING, call.speedType);
                        later(call, () -> {
                            if (!call.connected) {
                                signal(call.peerId, call.roomId, call.video, CallModel.ACTION_TIMEOUT, 0);
                                closeRoom(call);
                                end(call, "对方无应答");
                            }
                        }, RING_MS);
                    }

                    @Override
                    public void onApiError(ApiException e) {
                        end(call, e.msg);
                    }

                    @Override
                    public void onNetError() {
                        end(call, "网络错误，请稍后重试");
                    }
                });
    }

    /** The callee answers the call that rings. */
    public static void accept() {
        Call call = current;
        if (call == null || call.caller || call.connected) return;
        signal(call.peerId, call.roomId, call.video, CallModel.ACTION_ACCEPT, 0);
        connected(call);
    }

    /** Ends the call from this side: the other side hears so (cancel, reject or hang up) and the room closes. */
    public static void hangUp() {
        Call call = current;
        if (call == null) return;
        if (call.roomId != null) {
            int action = call.connected ? CallModel.ACTION_HANGUP
                    : call.caller ? CallModel.ACTION_CANCEL : CallModel.ACTION_REJECT;
            signal(call.peerId, call.roomId, call.video, action, 0);
            closeRoom(call);
        }
        end(call, null);
    }

    /** The server ended the call with toid (its room roomId, when given). */
    public static void endedByServer(String toid, String roomId) {
        Call call = current;
        if (call != null && call.peerId.equals(toid)
                && (TextUtils.isEmpty(roomId) || roomId.equals(call.roomId))) {
            end(call, "通话已结束");
        }
    }

    private static void connected(Call call) {
        call.connected = true;
        TRTCCloud trtc = TRTCCloud.sharedInstance(null);
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = UserManager.INSTANCE.getUserId();
        try {
            params.roomId = Integer.parseInt(call.roomId);
        } catch (NumberFormatException e) {
            params.roomId = 0;
        }
        trtc.enterRoom(params, call.video ? TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL : TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL);
        trtc.startLocalAudio();
        if (screen != null) screen.onConnected(call);
        api().connect(call.roomId).p(new RxRequestFunction<>()).c(Rx.io()).D(new Charge(call));
        later(call, () -> tick(call), MINUTE_MS);
    }

    /** One more minute of conversation: the next one is charged. */
    private static void tick(Call call) {
        call.ticks++;
        api().minute(call.roomId, call.ticks + 1).p(new RxRequestFunction<>()).c(Rx.io()).D(new Charge(call));
        later(call, () -> tick(call), MINUTE_MS);
    }

    /** The server's answer to a charge: the minutes so far, or the end of the call. */
    private static final class Charge extends ModelListener<CallApi.Minutes> {
        private final Call call;

        Charge(Call call) {
            this.call = call;
        }

        @Override
        public void onSuccess(CallApi.Minutes m) {
            if (call != current || m == null) return;
            call.minutes = m.minutes;
            call.consumption = m.consumption;
            call.price = m.price;
            if (screen != null) screen.onMinutes(call);
        }

        @Override
        public void onApiError(ApiException e) {
            if (call != current) return;
            signal(call.peerId, call.roomId, call.video, CallModel.ACTION_HANGUP, 0);
            end(call, e.msg);
        }
    }

    private static void closeRoom(Call call) {
        api().hangUp(call.roomId).p(new RxRequestFunction<>()).c(Rx.io()).D(new ModelListener<CallApi.Minutes>() {
            @Override
            public void onSuccess(CallApi.Minutes result) {
            }
        });
    }

    private static void end(Call call, String reason) {
        if (call != current) return;
        current = null;
        MAIN.removeCallbacksAndMessages(call);
        if (call.connected) TRTCCloud.sharedInstance(null).exitRoom();
        if (reason != null) ToastUtil.toastShortMessage(reason);
        if (screen != null) screen.onEnded(call, reason);
    }

    private static void later(Call call, Runnable r, long delay) {
        MAIN.postAtTime(() -> {
            if (call == current) r.run();
        }, call, SystemClock.uptimeMillis() + delay);
    }

    private static void signal(String peer, String roomId, boolean video, int action, int speedType) {
        CallModel model = new CallModel();
        model.action = action;
        model.callType = video ? CallModel.TYPE_VIDEO : CallModel.TYPE_AUDIO;
        model.roomId = roomId;
        model.speedType = speedType;
        V2TIMMessage msg = V2TIMManager.getMessageManager()
                .createCustomMessage(JSON.toJSONString(model).getBytes(StandardCharsets.UTF_8));
        V2TIMManager.getMessageManager().sendMessage(msg, peer, null, 0, false, null, null);
    }

    /** Signalling from the other side. */
    private static void onSignal(V2TIMMessage msg) {
        if (!TextUtils.isEmpty(msg.getGroupID())) return;
        CallModel m = CallModel.convert2VideoCallData(msg);
        String from = msg.getSender();
        if (m.action == 0 || TextUtils.isEmpty(from) || TextUtils.isEmpty(m.roomId)) return;
        Call call = current;
        boolean same = call != null && call.peerId.equals(from) && m.roomId.equals(call.roomId);
        switch (m.action) {
            case CallModel.ACTION_DIALING:
                if (System.currentTimeMillis() - msg.getTimestamp() * 1000 > RING_MS || same) return;
                if (call != null) {
                    signal(from, m.roomId, m.callType == CallModel.TYPE_VIDEO, CallModel.ACTION_LINE_BUSY, 0);
                    return;
                }
                Call incoming = new Call(from, m.callType == CallModel.TYPE_VIDEO, false, m.speedType, true);
                incoming.roomId = m.roomId;
                incoming.peerName = msg.getNickName();
                current = incoming;
                later(incoming, () -> {
                    if (!incoming.connected) end(incoming, null);
                }, RING_MS);
                open(com.tencent.qcloud.meet_tim.tuikit.live.TUIKitLive.getAppContext(), incoming);
                break;
            case CallModel.ACTION_ACCEPT:
                if (same && call.caller && !call.connected) connected(call);
                break;
            case CallModel.ACTION_CANCEL:
                if (same) end(call, "对方已取消");
                break;
            case CallModel.ACTION_REJECT:
                if (same) end(call, "对方已拒绝");
                break;
            case CallModel.ACTION_TIMEOUT:
                if (same) end(call, "对方无应答");
                break;
            case CallModel.ACTION_HANGUP:
                if (same) end(call, "对方已挂断");
                break;
            case CallModel.ACTION_LINE_BUSY:
                if (same) {
                    closeRoom(call);
                    end(call, "对方忙线中");
                }
                break;
            default:
                break;
        }
    }
}

/*
 * Shows TRTCCalling's current call. onCreate reads the call and registers this activity as
 * TRTCCalling's screen. It then rings the other side (caller), shows the answer panel (callee) or
 * builds the connected view at once. After that, TRTCCalling drives the screen through
 * onConnected, onMinutes and onEnded, while the buttons call into TRTCCalling or the TRTC engine.
 * Subclasses choose voice or video through isVideo. Destroying the screen detaches it and hangs up
 * the call if that call is still current.
 */
package com.tencent.liteav.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.evtevex.utils.bean.FloatingBean;
import com.evtevex.utils.constant.AppConstants;
import com.evtevex.utils.manager.GiftManager;
import com.evtevex.utils.manager.UserManager;
import com.evtevex.utils.util.floating_window_calling.FloatingCallingListener;
import com.evtevex.utils.util.floating_window_calling.FloatingWindowCallingManager;
import com.galravan.beauty_sdk_extension.BeautyResources;
import com.garsaren.citymet.R;
import com.tencent.liteav.model.TRTCCalling;
import com.tencent.qcloud.meet_tim.tuikit.live.databinding.VideocallActivityOnlineCallBinding;
import com.tencent.qcloud.meet_tim.tuikit.live.databinding.VideocallManBinding;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;

import java.util.Locale;

/**
 * The screen of a one-to-one call (TRTCCalling's call in progress): the caller waits for the
 * other side, the callee sees who calls and answers or refuses; once connected, the time runs,
 * the price shows, and the buttons mute, switch the speaker and the camera, send a gift, open the
 * beauty settings, shrink the screen into a floating window or hang up. Leaving the screen ends
 * the call.
 */
public abstract class BaseCallActivity extends AppCompatActivity implements TRTCCalling.Screen, FloatingCallingListener {

    protected VideocallActivityOnlineCallBinding binding;
    private VideocallManBinding incoming;
    private TRTCCalling.Call call;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Uptime at connection, which the call clock measures from.
     */
    private long connectedAt;
    private boolean muted;
    /**
     * The state the hands-free button toggles from, so its first press routes audio to the
     * earpiece.
     */
    private boolean speaker = true;
    private boolean cameraOn = true;
    private FloatingBean floatingBean = new FloatingBean();

    protected abstract boolean isVideo();

    /**
     * Redraws the elapsed time and reposts itself every second, so 125 seconds shows as 02:05. It
     * stops only when the handler's callbacks are cleared.
     */
    private final Runnable clock = new Runnable() {
        @Override
        public void run() {
            long s = (SystemClock.uptimeMillis() - connectedAt) / 1000;
            binding.tvTime.setText(String.format(Locale.ROOT, "%02d:%02d", s / 60, s % 60));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        call = TRTCCalling.current();
        // With no call, or a call of the other kind, the screen closes. call is cleared so that
        // onDestroy neither detaches nor hangs up.
        if (call == null || call.video != isVideo()) {
            call = null;
            finish();
            return;
        }
        binding = VideocallActivityOnlineCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // From here on, TRTCCalling reports connection, minutes and the end of the call to this
        // screen.
        TRTCCalling.attach(this);

        binding.tvSponsorUserName.setText(peerName());
        if (!TextUtils.isEmpty(call.peerAvatar)) {
            Glide.with(this).load(call.peerAvatar).error(R.drawable.default_avatar).into(binding.imgSponsorAvatar);
        }
        int video = isVideo() ? View.VISIBLE : View.GONE;
        binding.rlTrtc.setVisibility(video);
        binding.vSmallVideoView.setVisibility(View.GONE);
        binding.llVideoAble.setVisibility(video);
        // The g10 group shows only for the three speed types that isSpeed10 checks.
        binding.g10.setVisibility(isSpeed10(call.speedType) ? View.VISIBLE : View.GONE);

        binding.llHangup.setOnClickListener(v -> TRTCCalling.hangUp());
        binding.llDialing.setOnClickListener(v -> TRTCCalling.accept());
        binding.llMute.setOnClickListener(v -> {
            muted = !muted;
            binding.imgMute.setSelected(muted);
            TRTCCloud.sharedInstance(this).muteLocalAudio(muted);
        });
        binding.llHandsfree.setOnClickListener(v -> {
            speaker = !speaker;
            binding.imgHandsfree.setSelected(speaker);
            TRTCCloud.sharedInstance(this).setAudioRoute(speaker
                    ? TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER : TRTCCloudDef.TRTC_AUDIO_ROUTE_EARPIECE);
        });
        binding.llVideoAble.setOnClickListener(v -> switchCamera());
        binding.llGift.setOnClickListener(v -> GiftManager.INSTANCE.showGift(call.peerId, peerName(), "5"));
        binding.llMeiyan.setOnClickListener(v -> BeautyResources.INSTANCE.onBeautyClick());
        binding.ivSmallWindow.setOnClickListener(v -> {
            // The task moves to the back only when the floating window service starts. Otherwise
            // the screen stays.
            if (FloatingWindowCallingManager.Companion.getInstance().initFloatingSerVice(this, this)) {
                moveTaskToBack(true);
            }
        });

        // The call may already be connected when this screen is created, so the connected view is
        // built at once.
        if (call.connected) {
            onConnected(call);
        } else if (call.caller) {
            binding.llDialing.setVisibility(View.GONE);
            binding.tvWaitingForConnect.setText("正在等待对方接受邀请…");
            // ring asks the server for a room, and does nothing if the call already has one.
            TRTCCalling.ring(call);
        } else {
            showIncoming();
            // For the auto-answer speed types, the callee answers without a tap.
            if (isAutoAnswer(call.speedType)) TRTCCalling.accept();
        }
    }

    private String peerName() {
        return TextUtils.isEmpty(call.peerName) ? call.peerId : call.peerName;
    }

    /** The callee's panel: who calls and how, answer or refuse. */
    private void showIncoming() {
        binding.llDialing.setVisibility(View.GONE);
        binding.llHangup.setVisibility(View.GONE);
        incoming = VideocallManBinding.inflate(getLayoutInflater(), binding.clRoot, true);
        incoming.tv1.setText(peerName());
        incoming.tv2.setText(isVideo() ? "邀请你视频通话" : "邀请你语音通话");
        incoming.llVideoAble.setVisibility(isVideo() ? View.VISIBLE : View.GONE);
        incoming.llDialing.setOnClickListener(v -> TRTCCalling.accept());
        incoming.llHangup.setOnClickListener(v -> TRTCCalling.hangUp());
        incoming.llVideoAble.setOnClickListener(v -> switchCamera());
    }

    private void switchCamera() {
        cameraOn = !cameraOn;
        // Selected means the camera is off. Both the main panel and the incoming panel show it.
        binding.imgVideoAble.setSelected(!cameraOn);
        if (incoming != null) incoming.imgVideoAble.setSelected(!cameraOn);
        TRTCCloud trtc = TRTCCloud.sharedInstance(this);
        // Before connection only the state flips. The preview then starts in onConnected if the
        // camera is still on.
        if (call.connected && cameraOn) {
            trtc.startLocalPreview(true, binding.trtcTcCloudViewSmall);
        } else {
            trtc.stopLocalPreview();
        }
        binding.ivTxAvatarSmall.setVisibility(cameraOn ? View.GONE : View.VISIBLE);
    }

    private static boolean isAutoAnswer(int speedType) {
        return speedType == AppConstants.SPEED_TYPE.CALL_AUDIO_AUTO_ANSWER.stateValue()
                || speedType == AppConstants.SPEED_TYPE.CALL_VIDEO_AUTO_ANSWER.stateValue()
                || speedType == AppConstants.SPEED_TYPE.CALL_VIDEO_10_AUTO_ANSWER.stateValue();
    }

    private static boolean isSpeed10(int speedType) {
        return speedType == AppConstants.SPEED_TYPE.CALL_VIDEO_10.stateValue()
                || speedType == AppConstants.SPEED_TYPE.CALL_VIDEO_10_AUTO_ANSWER.stateValue()
                || speedType == AppConstants.SPEED_TYPE.CALL_VIDEO_10_CALLBACK.stateValue();
    }

    @Override
    public void onConnected(TRTCCalling.Call c) {
        // The answer and refuse panel is dropped, because the connected buttons replace it.
        if (incoming != null) {
            binding.clRoot.removeView(incoming.getRoot());
            incoming = null;
        }
        binding.llDialing.setVisibility(View.GONE);
        binding.llHangup.setVisibility(View.VISIBLE);
        binding.tvWaitingForConnect.setVisibility(View.GONE);
        binding.tvTime.setVisibility(View.VISIBLE);
        connectedAt = SystemClock.uptimeMillis();
        // Removing a pending tick first keeps a repeated onConnected from running two clocks.
        handler.removeCallbacks(clock);
        clock.run();
        if (isVideo()) {
            binding.vName.setVisibility(View.GONE);
            binding.vSmallVideoView.setVisibility(View.VISIBLE);
            TRTCCloud trtc = TRTCCloud.sharedInstance(this);
            trtc.startRemoteView(c.peerId, binding.trtcTcCloudView);
            if (cameraOn) trtc.startLocalPreview(true, binding.trtcTcCloudViewSmall);
        }
    }

    @Override
    public void onMinutes(TRTCCalling.Call c) {
        // consumption holds the paying user's id. The payer sees the price and minutes, for
        // example price 30 and 2 minutes charged. The other side sees that the other side pays.
        binding.tvConsumer.setText(UserManager.INSTANCE.getUserId().equals(c.consumption)
                ? c.price + "金币/分钟，已通话" + c.minutes + "分钟" : "对方付费");
    }

    @Override
    public void onEnded(TRTCCalling.Call c, String reason) {
        // Stops the clock and closes any floating window before the screen finishes.
        handler.removeCallbacksAndMessages(null);
        FloatingWindowCallingManager.Companion.getInstance().destroyFloatingService();
        finish();
    }

    @Override
    public FloatingBean getBean() {
        return floatingBean;
    }

    @Override
    public void setBean(FloatingBean bean) {
        floatingBean = bean;
    }

    @Override
    public String floatingText() {
        return isVideo() ? "视频通话中" : "语音通话中";
    }

    @Override
    public void openActivity() {
        // REORDER_TO_FRONT brings an existing instance of this screen forward instead of stacking
        // a new one.
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (call != null) {
            TRTCCalling.detach(this);
            // When the call has already ended, no hang-up is sent. Otherwise leaving the screen
            // ends the call and tells the other side.
            if (TRTCCalling.current() == call) TRTCCalling.hangUp();
        }
        super.onDestroy();
    }
}

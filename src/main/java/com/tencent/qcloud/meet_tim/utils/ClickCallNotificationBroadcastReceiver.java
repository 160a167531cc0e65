/*
 * Handles taps on a call notification. When a call is still running it reopens the audio or video
 * call screen, and otherwise it clears the call notification.
 */
package com.tencent.qcloud.meet_tim.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.meet_tim.tuikit.live.TUIKitLive;

/**
 * A call notification was tapped: brings the call screen back, or clears the notification when
 * the call is over.
 */
public class ClickCallNotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so only the call-notification intent does anything here.
        if (!"notification_call".equals(intent.getAction())) {
            return;
        }
        // With no active call the tap only clears the notification, and no call screen is started.
        if (!TUIKitLive.isCalling()) {
            MessageNotification.clearCallNotificationMute();
            return;
        }
        // A missing extra gives false, so the audio call screen opens.
        boolean video = intent.getBooleanExtra("call_is_video", false);
        Intent call = new Intent(context, video ? TRTCVideoCallActivity.class : TRTCAudioCallActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context, and REORDER_TO_FRONT
        // brings an existing instance of that screen forward instead of stacking another.
        call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(call);
    }
}

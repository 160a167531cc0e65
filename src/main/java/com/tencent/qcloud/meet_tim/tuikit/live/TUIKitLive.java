package com.tencent.qcloud.meet_tim.tuikit.live;

import android.content.Context;

import com.tencent.liteav.ui.CallStandInActivity;
import com.tencent.qcloud.meet_tim.uikit.TUIKit;

/**
 * Audio/video call state for the rest of the app. Calls need the TRTC engine, which this build
 * has not: a call is the stand-in call screen being open.
 */
public class TUIKitLive {

    public static Context getAppContext() {
        return TUIKit.getAppContext();
    }

    public static boolean isCalling() {
        return CallStandInActivity.current() != null;
    }

    /** The peer of the call in progress, or "". */
    public static String imCallToId() {
        CallStandInActivity call = CallStandInActivity.current();
        return call == null ? "" : call.getPeerId();
    }

    /** Ends the call with toid, if that is the call in progress. */
    public static void finishCall(String toid, String roomId, boolean byServer) {
        CallStandInActivity call = CallStandInActivity.current();
        if (call != null && call.getPeerId().equals(toid)) {
            call.finish();
        }
    }
}

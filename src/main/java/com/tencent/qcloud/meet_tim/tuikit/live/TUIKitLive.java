package com.tencent.qcloud.meet_tim.tuikit.live;

import android.content.Context;

import com.tencent.liteav.model.TRTCCalling;
import com.tencent.qcloud.meet_tim.uikit.TUIKit;

/**
 * Audio/video call state for the rest of the app (the call in progress is TRTCCalling's).
 */
public class TUIKitLive {

    public static Context getAppContext() {
        return TUIKit.getAppContext();
    }

    public static boolean isCalling() {
        return TRTCCalling.current() != null;
    }

    /** The peer of the call in progress, or "". */
    public static String imCallToId() {
        TRTCCalling.Call call = TRTCCalling.current();
        return call == null ? "" : call.peerId;
    }

    /**
     * Ends the call with toid, if that is the call in progress: byServer when the server ended it
     * (the other side knows), otherwise as this side hanging up.
     */
    public static void finishCall(String toid, String roomId, boolean byServer) {
        TRTCCalling.Call call = TRTCCalling.current();
        if (call == null || !call.peerId.equals(toid)) return;
        if (byServer) {
            TRTCCalling.endedByServer(toid, roomId);
        } else {
            TRTCCalling.hangUp();
        }
    }
}

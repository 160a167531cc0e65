/*
 * Opens the outgoing call screen for a one-to-one call with a chat peer. It does no coin or status
 * checks of its own; those belong to the caller, and their result arrives as enough.
 */
package com.tencent.qcloud.meet_tim.tuikit.live.helper;

import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.ui.TRTCAudioCallActivity;
import com.tencent.liteav.ui.TRTCVideoCallActivity;
import com.tencent.qcloud.meet_tim.tuikit.live.TUIKitLive;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts one-to-one calls from a chat.
 */
public class TUIKitLiveChatController {

    /** callType 2 = video, otherwise voice; enough tells whether the caller's coins cover the call. */
    public static void startC2CCall(int callType, String toid, boolean enough, int speedType) {
        // The call screens take a list of callees, so the single peer is wrapped as a one-entry
        // list holding only its user id.
        List<UserModel> models = new ArrayList<>();
        UserModel model = new UserModel();
        model.userId = toid;
        models.add(model);
        // Only 2 selects the video screen; any other value, 0 or unknown ones included, opens a
        // voice call.
        if (callType == 2) {
            TRTCVideoCallActivity.startCallSomeoneIsAutoAnswer(TUIKitLive.getAppContext(), models, enough, speedType);
        } else {
            TRTCAudioCallActivity.startCallSomeoneIsAutoAnswer(TUIKitLive.getAppContext(), models, enough, speedType);
        }
    }
}

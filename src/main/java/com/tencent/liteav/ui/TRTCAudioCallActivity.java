package com.tencent.liteav.ui;

import android.content.Context;

import com.tencent.liteav.login.UserModel;

import java.util.List;

/**
 * Stand-in for the TRTC one-to-one voice call screen (see CallStandInActivity).
 */
public class TRTCAudioCallActivity extends CallStandInActivity {
    /** Who placed the current quick-match call. */
    public static String from_uid = "";

    /** Opens the call screen for the first of models; enough tells whether the caller's coins cover the call. */
    public static void startCallSomeoneIsAutoAnswer(Context context, List<UserModel> models, boolean enough, int speedType) {
        start(context, TRTCAudioCallActivity.class, models);
    }

    @Override
    protected boolean isVideo() {
        return false;
    }
}

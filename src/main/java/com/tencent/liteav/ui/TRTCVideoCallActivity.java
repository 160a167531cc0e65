package com.tencent.liteav.ui;

import android.content.Context;

import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCCalling;

import java.util.List;

/**
 * The one-to-one video call screen (see BaseCallActivity).
 */
public class TRTCVideoCallActivity extends BaseCallActivity {
    /** Who placed the current quick-match call. */
    public static String from_uid = "";

    /**
     * Calls the first of models and opens this screen; enough tells whether the caller's coins
     * cover the call, speedType how the call came about (AppConstants.SPEED_TYPE).
     */
    public static void startCallSomeoneIsAutoAnswer(Context context, List<UserModel> models, boolean enough, int speedType) {
        TRTCCalling.dial(context, models, true, enough, speedType);
    }

    @Override
    protected boolean isVideo() {
        return true;
    }
}

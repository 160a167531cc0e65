package com.tencent.qcloud.meet_tim.uikit.utils;

import android.util.Log;

/**
 * Logging of the IM kit (Android log, tags prefixed "TUIKit-").
 */
public class TUIKitLog {
    private static final String PREFIX = "TUIKit-";

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }


    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }
}

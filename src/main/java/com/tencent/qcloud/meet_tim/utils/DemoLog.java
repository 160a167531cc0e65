package com.tencent.qcloud.meet_tim.utils;

import android.util.Log;

/**
 * Logging of the app-side IM helpers.
 */
public class DemoLog {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

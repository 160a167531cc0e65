/*
 * Shows short or long toasts from any thread. Both public methods go through show, which posts to
 * a main-looper Handler and uses the application context.
 */
package com.tencent.qcloud.meet_tim.uikit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Short and long toasts from any thread.
 */
public class ToastUtil {
    /**
     * Bound to the main looper, so toasts are always created on the UI thread. Even a call from
     * the main thread is queued rather than shown at once.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        MAIN.post(() -> Toast.makeText(Utils.getApp(), message, duration).show());
    }
}

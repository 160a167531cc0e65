/*
 * Plays the default notification sound and one short vibration for a new message, through a single
 * shared instance that takes its context from TUIKit.
 */
package com.tencent.liteav;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.tencent.qcloud.meet_tim.uikit.TUIKit;

/**
 * Sound and vibration for a new message.
 */
public class TimRingVibrateHelper {
    private static final TimRingVibrateHelper INSTANCE = new TimRingVibrateHelper();
    /**
     * Vibration length in milliseconds, used on both API paths.
     */
    private static final long VIBRATE_MS = 300;

    public static TimRingVibrateHelper getInstance() {
        return INSTANCE;
    }

    /** Plays the default notification sound once. */
    public void startMessageRing() {
        Context context = TUIKit.getAppContext();
        Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone may return null, and then nothing plays.
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /** One short vibration. */
    public void startMessageVibrator() {
        Vibrator vibrator = (Vibrator) TUIKit.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Devices without a vibrator skip silently.
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        // VibrationEffect needs API 26, so older versions get the plain duration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MS, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(VIBRATE_MS);
        }
    }
}

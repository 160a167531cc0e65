package com.evtevex.utils.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.evtevex.utils.base.MyContentProvider

/**
 * New-message alerts (needs the VIBRATE permission).
 */
object VoiceUtil {
    private val NEW_MSG_PATTERN = longArrayOf(0, 180, 120, 180)

    /** A short double buzz for a message that arrives in the open chat. */
    fun newMsgVibrator() {
        val vibrator = MyContentProvider.applicationContext
            .getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(NEW_MSG_PATTERN, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(NEW_MSG_PATTERN, -1)
        }
    }
}

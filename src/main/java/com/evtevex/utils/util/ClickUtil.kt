package com.evtevex.utils.util

import android.os.SystemClock

/**
 * Guards against repeated taps: a click within [MIN_CLICK_INTERVAL] ms of the last accepted one
 * counts as too fast.
 */
object ClickUtil {

    private const val MIN_CLICK_INTERVAL = 500L

    private var lastClickTime = 0L

    /** True when this click follows the last accepted click too closely; otherwise records it. */
    @JvmStatic
    fun isTooFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true
        }
        lastClickTime = now
        return false
    }
}

package com.evtevex.utils.ui

import android.os.SystemClock
import android.view.View

/**
 * The click listener behind View.setOnClickListener2: a click is passed on only when at least
 * [consumptionWindowInMs] ms have gone by since the last click passed on by any wrapper, so a
 * double tap (or taps on two buttons at once) acts once.
 */
class ClickListenerWrapper(
    private val consumptionWindowInMs: Long,
    private val listener: (View) -> Unit
) : View.OnClickListener {

    constructor(consumptionWindowInMs: Long, listener: View.OnClickListener) :
        this(consumptionWindowInMs, { v: View -> listener.onClick(v) })

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClick != 0L && now - lastClick < consumptionWindowInMs) return
        lastClick = now
        listener(v)
    }

    companion object {
        private var lastClick = 0L
    }
}

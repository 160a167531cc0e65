package com.galrilix.meet.widget.autoscroll

/** A view with a countdown (AutoScrollViewInter) is told each remaining second. */
interface AutoScrollCallback {
    fun onTick(leftTime: Long)
}

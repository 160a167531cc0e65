package com.galrilix.meet.widget.autoscroll

/** Told the remaining seconds of an AutoScrollViewInter's countdown, and its end. */
interface AutoScrollListener {
    fun onTick(leftTime: Long)

    fun onFinish()
}

/*
 * Blends two ARGB colours linearly, one channel at a time, and returns the start or end colour
 * unchanged when fraction is at or beyond 0 or 1.
 */
package com.evtevex.utils.widget.tabpager

object Utils {
    fun evaluateColor(startValue: Int, endValue: Int, fraction: Float): Int {
        if (fraction <= 0f)
            return startValue
        if (fraction >= 1f)
            return endValue

        val startA = startValue shr 24 and 0xff
        val startR = startValue shr 16 and 0xff
        val startG = startValue shr 8 and 0xff
        val startB = startValue and 0xff

        val endA: Int = endValue shr 24 and 0xff
        val endR: Int = endValue shr 16 and 0xff
        val endG: Int = endValue shr 8 and 0xff
        val endB: Int = endValue and 0xff
        // Each channel moves by (end - start) * fraction, truncated toward zero; red going from 0
        // to 255 at fraction 0.5 becomes 127.
        return ((startA + ((endA - startA) * fraction).toInt()) shl 24) or
                ((startR + ((endR - startR) * fraction).toInt()) shl 16) or
                ((startG + ((endG - startG) * fraction).toInt()) shl 8) or
                startB + ((endB - startB) * fraction).toInt()
    }
}

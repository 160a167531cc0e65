/*
 * Converts dp to pixels by screen density.
 */
package com.evtevex.utils.util.update

import android.content.Context

/** Size conversions. */
object DisplayUtils {
    @JvmStatic
    fun dip2px(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        // Adding 0.5 rounds to nearest: 2.5dp at density 3 gives 8.
        return (dp * density + 0.5f).toInt()
    }
}

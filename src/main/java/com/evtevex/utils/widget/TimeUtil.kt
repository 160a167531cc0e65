package com.evtevex.utils.widget

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Dates as the app stores them.
 */
object TimeUtil {
    /** Today, as yyyy-MM-dd. */
    fun getDayTime(): String = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
}

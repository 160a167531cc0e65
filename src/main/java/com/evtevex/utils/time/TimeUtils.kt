package com.evtevex.utils.time

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Timestamp (ms) ⇄ text conversions in the device's time zone.
 */
object TimeUtils {

    /** [millis] formatted with [pattern], e.g. "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun stampToTime(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))

    /** [time] parsed with [pattern] into ms; throws when [time] is null or does not match. */
    @JvmStatic
    fun timeToStamp(time: String?, pattern: String): Long =
        SimpleDateFormat(pattern, Locale.getDefault()).parse(time!!)!!.time

    /** The current year. */
    @JvmStatic
    fun getYear(): Int = Calendar.getInstance().get(Calendar.YEAR)
}

package com.evtevex.utils.time

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day strings ("yyyy-MM-dd") in the device's time zone. */
object DateUtils {

    /** Today as "yyyy-MM-dd". */
    @JvmStatic
    fun getDay(): String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** Whether [date], read with [pattern], falls on today; false when it does not parse. */
    @JvmStatic
    fun isToday(date: String?, pattern: String): Boolean {
        if (date.isNullOrEmpty()) return false
        return try {
            val format = SimpleDateFormat(pattern, Locale.getDefault())
            val day = format.parse(date) ?: return false
            val dayFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            dayFormat.format(day) == dayFormat.format(Date())
        } catch (e: ParseException) {
            false
        }
    }
}

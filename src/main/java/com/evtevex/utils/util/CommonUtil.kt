/*
 * String conversions for timestamps in seconds, birthdays, cent amounts and ages, plus a location
 * check. Each converter catches exceptions and returns a fallback ("-", "0" or 0) in place of
 * failing. ageByBirth depends on timeBirth2Str's "yyyy-MM-dd" output, and checkLocationOpenDialog
 * returns false as soon as its dialog is shown.
 */
package com.evtevex.utils.util

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.evtevex.utils.R
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.time.TimeUtils

object CommonUtil {

    /**
     * 时间转换 long -> yyyy-MM-dd HH:mm
     */
    fun timeLong2Str(time: String?): String {
        return try {
            // Input is in seconds and is scaled to milliseconds. A null or non-numeric string
            // throws and gives "-".
            TimeUtils.stampToTime(time!!.toLong() * 1000, "yyyy-MM-dd HH:mm")
        } catch (e: Exception) {
            "-"
        }

    }

    /**
     * 时间转换 long -> HH:mm
     */
    fun timeLong2StrHour(time: String?): String {
        return try{
            TimeUtils.stampToTime(time!!.toLong() * 1000, "HH:mm")
        } catch (e: Exception) {
            "-"
        }

    }

    /**
     * 时间转换 yyyy-MM-dd -> long
     */
    fun timeBirth2Long(birth: String?): Long {
        return try{
            // The result is in seconds. Any exception from the parse gives 0.
            TimeUtils.timeToStamp(birth, "yyyy-MM-dd") / 1000
        } catch (e: Exception) {
            0
        }

    }

    /**
     * 时间戳 long -> yyyy-MM-dd
     */
    fun timeBirth2Str(birth: String?): String {
        return try{
            // A null birth becomes stamp 0 and is formatted, not "-". A non-numeric string gives
            // "-".
            TimeUtils.stampToTime((birth?.toLong()?: 0) * 1000, "yyyy-MM-dd")
        } catch (e: Exception) {
            "-"
        }

    }

    /**
     * 分转元
     */
    fun cent2yuan(cent: String?): String {
        try {
            // Strings failing the digits-only regex, such as "-5" or "1.5", return "0".
            if (StringUtils.g(cent)) {
                return "0"
            } else if (cent!!.matches(Regex("^[0-9]*$"))) {
                return when (cent.length) {
                    1 -> {
                        "0.0$cent"
                    }
                    2 -> {
                        "0.$cent"
                    }
                    else -> {
                        // The last two digits go after a point and ".00" is dropped. "5" gives
                        // "0.05", "12" gives "0.12", "1234" gives "12.34", "100" gives "1" and
                        // "150" stays "1.50".
                        val leftIndex = cent.length - 2
                        val rightStr = cent.substring(leftIndex, cent.length)
                        (cent.replaceRange(leftIndex, cent.length, ".$rightStr")).removeSuffix(".00")
                    }
                }
            } else {
                return "0"
            }
        } catch (e: Exception) {
            return "-"
        }
    }

    /**
     * 通过生日算年龄
     */
    fun ageByBirth(birth: String?): Int {
        var age = 0
        try {
            // Years are subtracted, and one less before this year's birthday.
            // Failure or a null birth leaves 0.
            val birthStr = timeBirth2Str(birth!!)
            age = TimeUtils.getYear() - Integer.parseInt(birthStr.subSequence(0, 4).toString())
            // Both sides are zero-padded "MM-dd", so string order matches date order. With a
            // birthday of "03-15" and today "03-10", the age drops by one.
            if (birthStr.substring(5) > TimeUtils.stampToTime(System.currentTimeMillis(), "MM-dd")) {
                age--
            }
        } catch (e: Exception) {
        }

        return age
    }

    /**
     * 检测定位是否打开，未打开弹窗提醒
     */
    fun checkLocationOpenDialog(context: Context) : Boolean {
        // The dialog opens when either GPS or location is off. Only the dia_tv_sure button opens
        // settings, any click dismisses, and false is returned without waiting for the user.
        return if (!LocationUtils.isGpsEnabled() || !LocationUtils.isLocationEnabled()) {
            DialogUtils.showChoseDialog(context, "附近人需要开启定位", "", "取消", "去开启",
                true,
                { dialog, view ->
                    if (view.id == R.id.dia_tv_sure) {
                        LocationUtils.openGpsSettings()
                    }
                    dialog?.dismiss()
                },
                null
            )
            false
        } else {
            true
        }
    }

}

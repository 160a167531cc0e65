package com.evtevex.utils.util

import androidx.annotation.StringRes
import com.evtevex.utils.base.MyContentProvider

/**
 * The app's own string checks (the login page's phone check, empty tests, string resources).
 */
object StringUtils {
    private val MOBILE_NO2 = Regex("^1\\d{10}$")

    /** True for null or "". */
    @JvmStatic
    fun e(s: CharSequence?): Boolean = s == null || s.isEmpty()

    @JvmStatic
    fun getString(@StringRes id: Int): String = MyContentProvider.applicationContext.getString(id)

    /** An 11-digit mainland mobile number: "1" followed by ten digits. */
    @JvmStatic
    fun isMobileNO2(phone: String?): Boolean = phone != null && MOBILE_NO2.matches(phone)
}

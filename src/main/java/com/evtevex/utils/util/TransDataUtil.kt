/*
 * Converts arbitrary values into display strings. Each function takes the value's toString form,
 * and the integer variants parse it with toInt, falling back to a default or to empty text when
 * the value is null or not a whole number.
 */
package com.evtevex.utils.util

import com.blankj.utilcode.util.g0_2

/**
 * 数据转换工具
 */
object TransDataUtil {

    /**
     * Null input and a parse failure both give the default, so "12" gives "12", while "12a" or
     * null gives "0".
     */
    fun str2IntStringOrDefault(text: Any?, default: Int = 0): String {
        try {
            val int = text?.toString()?.toInt() ?: default
            return "$int"
        } catch (ignored: Exception) {
        }
        return "$default"
    }

    /**
     * A value that is not a number is returned as its own text, so "abc" stays "abc", and only
     * null becomes empty.
     */
    fun str2IntStringOrEmpty(text: Any?): String {
        return try {
            val int = text?.toString()?.toInt()
            if (int != null) {
                "$int"
            } else {
                ""
            }
        } catch (ignored: Exception) {
            "${text ?: ""}"
        }
    }

    fun str2NoneNulStr(text: Any?): String {
        // The literal text "null" is also mapped to empty.
        return (text?.toString() ?: "").let { if (it == "null") "" else it }
    }

    fun str2NoneNulStrDefault(text: Any?, default: String = "-"): String {
        val str = (text?.toString() ?: "").let { if (it == "null") "" else it }
        return str.let { if (g0_2.g(it)) default else it }
    }

    fun str2PositiveIntString(text: Any?, default: String = "-"): String {
        // Unparseable input first becomes 0, which, like any value of zero or below, gives the
        // default, so "5" gives "5" and "-3" gives "-".
        val int = str2IntStringOrDefault(text).toInt()
        return int.let { if (it > 0) "$it" else default }
    }

}

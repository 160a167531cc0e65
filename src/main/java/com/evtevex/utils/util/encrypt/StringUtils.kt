/*
 * isEmpty treats null, empty and whitespace-only strings alike, and areNotEmpty requires every
 * argument to pass that test.
 */
package com.evtevex.utils.util.encrypt

object StringUtils {
    @JvmStatic
    fun isEmpty(str: String?): Boolean {
        if (str == null) {
            return true
        }
        val len = str.length
        if (len != 0) {
            for (i in 0 until len) {
                if (!Character.isWhitespace(str[i])) {
                    return false
                }
            }
        }
        return true
    }

    @JvmStatic
    fun areNotEmpty(vararg values: String?): Boolean {
        var result = true
        // A call with no arguments returns false, and one blank value keeps the result false.
        if (values.isEmpty()) {
            result = false
        } else {
            for (value in values) {
                result = result and !isEmpty(value)
            }
        }
        return result
    }
}

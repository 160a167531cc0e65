/*
 * Reads a named field by reflection, searching the runtime class and then each superclass up to
 * Any; returns null for a null object, a null or empty name, or no match.
 */
package com.evtevex.utils.widget.bitmaptransformation

import android.text.TextUtils

object GlideGifUtil {

    fun getValue(`object`: Any?, fieldName: String?): Any? {
        if (`object` == null) {
            return null
        }
        if (TextUtils.isEmpty(fieldName)) {
            return null
        }
        var clazz: Class<*>? = `object`.javaClass
        while (clazz != Any::class.java) {
            try {
                val field = clazz!!.getDeclaredField(fieldName)
                field.isAccessible = true
                return field.get(`object`)
            } catch (e: Exception) { //向上一级查找
                // Any exception, not only a missing field, moves the search one superclass up.
                clazz = clazz!!.superclass
            }
        }
        return null
    }
}

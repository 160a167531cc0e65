/*
 * Sends messages to logcat at debug level under the momo_meiyan tag, but only while both private
 * switches are true.
 */
package com.galravan.beauty_sdk_extension

import android.util.Log

//输出日志封装
object MomoLog {
    private var enabled = true
    private var debugEnabled = true
    fun log(content: String) {
        if (enabled) {
            if (debugEnabled) {
                Log.d("momo_meiyan", content)
            }
        }
    }
}

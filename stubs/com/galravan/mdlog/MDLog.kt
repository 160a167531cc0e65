// Stands in for the beauty SDK's log helper (MDLog; not in this build): to the Android log.
package com.galravan.mdlog

import android.util.Log

object MDLog {
    @JvmStatic
    fun printErrStackTrace(tag: String, throwable: Throwable) {
        Log.e(tag, throwable.message, throwable)
    }
}

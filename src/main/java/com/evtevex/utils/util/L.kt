package com.evtevex.utils.util

import android.util.Log

/**
 * The app's logger. [d] is plain debug output, [m] tags a line with its module (see MC), and
 * [method] records a method entry with its arguments.
 */
object L {
    private const val TAG = "Meet"

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag ?: TAG, msg ?: "null")
    }

    /** Logs [msg] under the module tag [module], so one module's lines can be filtered. */
    @JvmStatic
    fun m(module: String?, msg: String?) {
        Log.i(module ?: TAG, msg ?: "null")
    }

    /** Logs a call of [method] as `method(arg1, arg2, ...)` under [tag]. */
    @JvmStatic
    fun method(tag: String?, method: String?, vararg args: Any?) {
        Log.d(tag ?: TAG, "$method(${args.joinToString(", ")})")
    }
}

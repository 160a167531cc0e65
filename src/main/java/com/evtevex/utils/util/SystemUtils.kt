package com.evtevex.utils.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.inputmethod.InputMethodManager
import java.io.File

/**
 * Device checks and small system actions.
 */
object SystemUtils {
    private val SU_PATHS = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/system/bin/.ext/su",
        "/system/sd/xbin/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    )

    /** True when the device looks rooted: a test-keys build or an su binary on a usual path. */
    @JvmStatic
    fun isRooted(): Boolean {
        if (Build.TAGS?.contains("test-keys") == true) return true
        return SU_PATHS.any { File(it).exists() }
    }

    /** Hides the soft keyboard of [activity]'s focused view (or its window). */
    @JvmStatic
    fun hideKeyboardFromActivity(activity: Activity?) {
        if (activity == null) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

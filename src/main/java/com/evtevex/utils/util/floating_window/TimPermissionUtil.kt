package com.evtevex.utils.util.floating_window

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * The "draw over other apps" permission that the floating windows need.
 */
object TimPermissionUtil {
    /**
     * True when the app may draw overlays. When it may not and [request] is set, the system
     * settings page for this permission is opened.
     */
    @JvmStatic
    fun canDrawOverlays(context: Context?, request: Boolean): Boolean {
        if (context == null) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        if (Settings.canDrawOverlays(context)) return true
        if (request) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.packageName)
            )
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
        return false
    }
}

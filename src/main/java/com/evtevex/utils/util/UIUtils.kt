package com.evtevex.utils.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Small UI helpers.
 */
object UIUtils {
    /** Puts [text] on the clipboard as plain text. */
    @JvmStatic
    fun setPrimaryClip(context: Context, text: String?) {
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        cm.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }
}

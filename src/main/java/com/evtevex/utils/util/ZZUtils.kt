package com.evtevex.utils.util

import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.base.MyContentProvider

/**
 * Invitation attribution and phone display.
 *
 * The invitation code reaches a new install through the clipboard: the invitation H5 page copies
 * a text holding "邀请码" or an "invite_code=" link. The first code found is kept (SP
 * "key_invitation_code") and sent with every request and the registration form. The clipboard is
 * read until one read succeeds, once per process (Android 12+ shows a notice on every read).
 */
object ZZUtils {
    private const val SP_KEY = "key_invitation_code"
    private val CODE_AFTER_LABEL = Regex("邀请码[：:\\s]*([A-Za-z0-9]{4,16})")
    private val CODE_IN_LINK = Regex("invite_code=([A-Za-z0-9]{4,16})")

    @Volatile
    private var code: String? = null

    @Volatile
    private var clipboardRead = false

    /** The kept invitation code, or the one on the clipboard now; "" when there is none. */
    @JvmStatic
    fun getInvitationCode(): String {
        code?.let { return it }
        val saved = SPUtils.getInstance().getString(SP_KEY, "")
        if (!saved.isNullOrEmpty()) {
            code = saved
            return saved
        }
        if (clipboardRead) return ""
        val found = readClipboardCode() ?: return ""
        SPUtils.getInstance().put(SP_KEY, found)
        code = found
        return found
    }

    private fun readClipboardCode(): String? {
        return try {
            val cm = MyContentProvider.applicationContext
                .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return null
            // Null while the app may not read it yet (no focus); then a later call tries again.
            val clip = cm.primaryClip ?: return null
            clipboardRead = true
            for (i in 0 until clip.itemCount) {
                val text = clip.getItemAt(i).text?.toString() ?: continue
                val match = CODE_AFTER_LABEL.find(text) ?: CODE_IN_LINK.find(text)
                if (match != null) return match.groupValues[1]
            }
            null
        } catch (e: SecurityException) {
            // Background apps may not read the clipboard (Android 10+).
            null
        }
    }

    /** [phone] with the middle four digits hidden: 138****5678. Short values come back as they are. */
    @JvmStatic
    fun mobile(phone: String?): String {
        if (phone == null || phone.length < 11) return phone ?: ""
        return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    }
}

// Stand-in for com.blankj.utilcode.util.ClipboardUtils under its obfuscated name `f_2` (AndroidUtilCode):
// a is copyText, b is getText, over the system ClipboardManager.
package com.blankj.utilcode.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class f_2 {

    private f_2() {
    }

    /** copyText(CharSequence) */
    public static void a(CharSequence text) {
        clipboard().setPrimaryClip(ClipData.newPlainText(AppUtils.getAppPackageName(), text));
    }

    /** getText(): the first item of the clip as text, or "" when the clipboard is empty. */
    public static CharSequence b() {
        ClipData clip = clipboard().getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) return "";
        CharSequence text = clip.getItemAt(0).coerceToText(Utils.getApp());
        return text == null ? "" : text;
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
    }
}

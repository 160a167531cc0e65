// Stand-in for com.blankj.utilcode.util.ToastUtils (AndroidUtilCode): only the members the app calls
// (showShort and its obfuscated twins B/D/E/F), shown with android.widget.Toast on the main thread.
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        final CharSequence shown = text == null ? "null" : text;
        ThreadUtils.runOnUiThread(() -> {
            if (sToast != null) sToast.cancel();
            sToast = Toast.makeText(Utils.getApp(), shown, Toast.LENGTH_SHORT);
            sToast.show();
        });
    }

    public static void showShort(int resId) {
        showShort(Utils.getApp().getText(resId));
    }

    /** showShort(CharSequence) */
    public static void B(CharSequence text) {
        showShort(text);
    }

    /** showShort(@StringRes int) */
    public static void D(int resId) {
        showShort(resId);
    }

    /** showShort(String) */
    public static void E(String text) {
        showShort(text);
    }

    /** showShort(CharSequence) */
    public static void F(CharSequence text) {
        showShort(text);
    }
}

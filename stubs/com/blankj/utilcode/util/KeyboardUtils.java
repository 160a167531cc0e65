// Stand-in for com.blankj.utilcode.util.KeyboardUtils (AndroidUtilCode): only the members the app calls
// (obfuscated names), over InputMethodManager.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** hideSoftInput(Activity) */
    public static void c(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        d(view);
    }

    /** hideSoftInput(View) */
    public static void d(View view) {
        imm().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** showSoftInput(): shows the keyboard for the focused view of the top activity. */
    public static void f() {
        Activity top = ActivityUtils.getTopActivity();
        View view = top == null ? null : top.getCurrentFocus();
        if (view != null) {
            imm().showSoftInput(view, InputMethodManager.SHOW_FORCED);
        } else {
            imm().toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    private static InputMethodManager imm() {
        return (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

// Stand-in for com.blankj.utilcode.util.SizeUtils under its obfuscated name `e0_2` (AndroidUtilCode):
// a is dp2px, b is sp2px, both over the Application's display metrics.
package com.blankj.utilcode.util;

import android.util.DisplayMetrics;

public final class e0_2 {

    private e0_2() {
    }

    /** dp2px(float) */
    public static int a(float dpValue) {
        return (int) (dpValue * metrics().density + 0.5f);
    }

    /** sp2px(float) */
    public static int b(float spValue) {
        return (int) (spValue * metrics().scaledDensity + 0.5f);
    }

    private static DisplayMetrics metrics() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }
}

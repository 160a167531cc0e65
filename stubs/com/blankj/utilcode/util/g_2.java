// Stand-in for com.blankj.utilcode.util.ColorUtils under its obfuscated name `g_2` (AndroidUtilCode).
package com.blankj.utilcode.util;

public final class g_2 {

    private g_2() {
    }

    /** getColor(@ColorRes int) */
    public static int a(int colorRes) {
        return ColorUtils.getColor(colorRes);
    }
}

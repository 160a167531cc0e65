// Stand-in for com.blankj.utilcode.util.ScreenUtils under its obfuscated name `c0_2` (AndroidUtilCode).
package com.blankj.utilcode.util;

public final class c0_2 {

    private c0_2() {
    }

    /** getScreenHeight() */
    public static int d() {
        return ScreenUtils.getScreenHeight();
    }

    /** getScreenWidth() */
    public static int e() {
        return ScreenUtils.getScreenWidth();
    }
}

// Stand-in for com.blankj.utilcode.util.BarUtils under its obfuscated name `e_2` (AndroidUtilCode).
package com.blankj.utilcode.util;

public final class e_2 {

    private e_2() {
    }

    /** getNavBarHeight() */
    public static int d() {
        return BarUtils.getNavBarHeight();
    }

    /** getStatusBarHeight() */
    public static int e() {
        return BarUtils.getStatusBarHeight();
    }
}

// Stand-in for com.blankj.utilcode.util.BarUtils under its obfuscated name `e` (AndroidUtilCode).
package com.blankj.utilcode.util;

public final class e {

    private e() {
    }

    /** getStatusBarHeight() */
    public static int e() {
        return BarUtils.getStatusBarHeight();
    }
}

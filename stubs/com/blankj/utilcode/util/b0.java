// Stand-in for com.blankj.utilcode.util.SPUtils under its obfuscated name `b0` (AndroidUtilCode):
// c() is getInstance(), handing on the SPUtils stand-in (same "spUtils" file).
package com.blankj.utilcode.util;

public final class b0 {

    private b0() {
    }

    /** getInstance() */
    public static SPUtils c() {
        return SPUtils.getInstance();
    }
}

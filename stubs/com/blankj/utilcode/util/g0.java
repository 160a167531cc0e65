// Stand-in for com.blankj.utilcode.util.StringUtils under its obfuscated name `g0` (AndroidUtilCode):
// only the members the app calls, handed on to the StringUtils stand-in.
package com.blankj.utilcode.util;

public final class g0 {

    private g0() {
    }

    /** isEmpty(CharSequence) */
    public static boolean e(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    /** isTrimEmpty(CharSequence) */
    public static boolean g(CharSequence s) {
        return StringUtils.isTrimEmpty(s);
    }
}

// Stand-in for com.blankj.utilcode.util.StringUtils under its obfuscated name `g0_2` (AndroidUtilCode):
// only the members the app calls, handed on to the StringUtils stand-in.
package com.blankj.utilcode.util;

public final class g0_2 {

    private g0_2() {
    }

    /** equals(CharSequence, CharSequence) */
    public static boolean a(CharSequence s1, CharSequence s2) {
        return StringUtils.equals(s1, s2);
    }

    /** getString(@StringRes int) */
    public static String c(int resId) {
        return StringUtils.getString(resId);
    }

    /** getString(@StringRes int, formatArgs) */
    public static String d(int resId, Object... formatArgs) {
        return StringUtils.getString(resId, formatArgs);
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

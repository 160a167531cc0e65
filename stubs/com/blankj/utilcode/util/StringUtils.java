// Stand-in for com.blankj.utilcode.util.StringUtils (AndroidUtilCode): only the members the app calls,
// real and obfuscated names.
package com.blankj.utilcode.util;

public final class StringUtils {

    private StringUtils() {
    }

    /** Same characters in both, or both null. */
    public static boolean equals(CharSequence s1, CharSequence s2) {
        if (s1 == s2) return true;
        if (s1 == null || s2 == null || s1.length() != s2.length()) return false;
        return s1.toString().contentEquals(s2);
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** Null, or nothing but whitespace. */
    public static boolean isTrimEmpty(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return Utils.getApp().getString(resId, formatArgs);
    }

    /** equals(CharSequence, CharSequence) */
    public static boolean a(CharSequence s1, CharSequence s2) {
        return equals(s1, s2);
    }

    /** getString(@StringRes int) */
    public static String c(int resId) {
        return getString(resId);
    }

    /** getString(@StringRes int, formatArgs) */
    public static String d(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    /** isEmpty(CharSequence) */
    public static boolean e(CharSequence s) {
        return isEmpty(s);
    }

    /** isTrimEmpty(CharSequence) */
    public static boolean g(CharSequence s) {
        return isTrimEmpty(s);
    }
}

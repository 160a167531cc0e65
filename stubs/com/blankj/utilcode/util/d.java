// Stand-in for com.blankj.utilcode.util.AppUtils under its obfuscated name `d` (AndroidUtilCode):
// only the members the app calls, handed on to the AppUtils stand-in.
package com.blankj.utilcode.util;

public final class d {

    private d() {
    }

    /** getAppName() */
    public static String a() {
        return AppUtils.getAppName();
    }

    /** getAppPackageName() */
    public static String c() {
        return AppUtils.getAppPackageName();
    }

    /** getAppVersionName() */
    public static String f() {
        return AppUtils.getAppVersionName();
    }
}

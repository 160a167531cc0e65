// Stand-in for com.blankj.utilcode.util.LogUtils under its obfuscated name `s_2` (AndroidUtilCode):
// hands on to the LogUtils stand-in.
package com.blankj.utilcode.util;

import android.util.Log;

public final class s_2 {

    private s_2() {
    }

    /** d(contents) */
    public static void j(Object... contents) {
        LogUtils.log(Log.DEBUG, LogUtils.DEFAULT_TAG, contents);
    }

    /** dTag(tag, contents) */
    public static void k(String tag, Object... contents) {
        LogUtils.log(Log.DEBUG, tag, contents);
    }

    /** i(contents) */
    public static void m(Object... contents) {
        LogUtils.log(Log.INFO, LogUtils.DEFAULT_TAG, contents);
    }

    /** d(contents) */
    public static void w(Object... contents) {
        LogUtils.log(Log.DEBUG, LogUtils.DEFAULT_TAG, contents);
    }

    /** iTag(tag, contents) */
    public static void N(String tag, Object... contents) {
        LogUtils.log(Log.INFO, tag, contents);
    }

    /** eTag(tag, contents) */
    public static void O(String tag, Object... contents) {
        LogUtils.log(Log.ERROR, tag, contents);
    }
}

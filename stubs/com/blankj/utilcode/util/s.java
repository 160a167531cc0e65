// Stand-in for com.blankj.utilcode.util.LogUtils under its obfuscated name `s` (AndroidUtilCode):
// hands on to the LogUtils stand-in.
package com.blankj.utilcode.util;

import android.util.Log;

public final class s {

    private s() {
    }

    /** getConfig() */
    public static LogUtils.Config s() {
        return LogUtils.getConfig();
    }

    /** d(contents) */
    public static void w(Object... contents) {
        LogUtils.log(Log.DEBUG, LogUtils.DEFAULT_TAG, contents);
    }
}

// Stand-in for com.blankj.utilcode.util.LogUtils (AndroidUtilCode): only the members the app calls
// (obfuscated names; the twins `s` and `s_2` hand on here), written to android.util.Log while the
// log switch of getConfig() is on (it starts on).
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    static final String DEFAULT_TAG = "LogUtils";
    private static final Config CONFIG = new Config();

    private LogUtils() {
    }

    /** eTag(tag, contents) */
    public static void k(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    /** eTag(tag, contents) */
    public static void n(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    /** iTag(tag, contents) */
    public static void x(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    /** d(contents) */
    public static void w(Object... contents) {
        log(Log.DEBUG, DEFAULT_TAG, contents);
    }

    static Config getConfig() {
        return CONFIG;
    }

    static void log(int priority, String tag, Object... contents) {
        if (!CONFIG.logSwitch) return;
        StringBuilder sb = new StringBuilder();
        if (contents != null) {
            for (int i = 0; i < contents.length; i++) {
                if (i > 0) sb.append(' ');
                sb.append(contents[i]);
            }
        } else {
            sb.append("null");
        }
        Log.println(priority, tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, sb.toString());
    }

    /** LogUtils.Config: only the log switch. */
    public static final class Config {

        private volatile boolean logSwitch = true;

        private Config() {
        }

        /** isLogSwitch() */
        public boolean v() {
            return logSwitch;
        }

        /** setLogSwitch(boolean) */
        public Config x(boolean on) {
            logSwitch = on;
            return this;
        }
    }
}

// Stand-in for com.blankj.utilcode.util.SPUtils (AndroidUtilCode): only the members the app calls,
// real and obfuscated names, over the Application's SharedPreferences file "spUtils".
// Missing keys read as "" (String), -1 (int/long) and false (boolean), unless a default is passed.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    private static SPUtils sDefault;

    private final Context app;
    private final SharedPreferences sp;

    private SPUtils(String name) {
        app = Utils.getApp();
        sp = app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The default file of the current Application (a new Application gets its own). */
    public static synchronized SPUtils getInstance() {
        if (sDefault == null || sDefault.app != Utils.getApp()) sDefault = new SPUtils(DEFAULT_NAME);
        return sDefault;
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key) {
        return getInt(key, -1);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public long getLong(String key) {
        return getLong(key, -1L);
    }

    public long getLong(String key, long defaultValue) {
        return sp.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void put(String key, String value) {
        put(key, value, false);
    }

    /** isCommit true writes synchronously; false applies in the background. */
    public void put(String key, String value, boolean isCommit) {
        save(sp.edit().putString(key, value), isCommit);
    }

    public void put(String key, int value) {
        save(sp.edit().putInt(key, value), false);
    }

    public void put(String key, long value) {
        save(sp.edit().putLong(key, value), false);
    }

    public void put(String key, boolean value) {
        put(key, value, false);
    }

    public void put(String key, boolean value, boolean isCommit) {
        save(sp.edit().putBoolean(key, value), isCommit);
    }

    /** getBoolean(key, default) */
    public boolean b(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    /** getInt(key) */
    public int f(String key) {
        return getInt(key);
    }

    /** getInt(key, default) */
    public int g(String key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    /** getString(key) */
    public String j(String key) {
        return getString(key);
    }

    /** getString(key, default) */
    public String k(String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    /** put(key, int) */
    public void m(String key, int value) {
        put(key, value);
    }

    /** put(key, String) */
    public void q(String key, String value) {
        put(key, value);
    }

    /** put(key, boolean) */
    public void s(String key, boolean value) {
        put(key, value);
    }

    private static void save(SharedPreferences.Editor editor, boolean isCommit) {
        if (isCommit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}

// Stand-in for com.blankj.utilcode.util.AppUtils (AndroidUtilCode): only the members the app calls,
// real and obfuscated names, read from the Application's PackageManager.
package com.blankj.utilcode.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    public static String getAppName() {
        ApplicationInfo info = Utils.getApp().getApplicationInfo();
        return String.valueOf(info.loadLabel(Utils.getApp().getPackageManager()));
    }

    /** The manifest's versionName, or "" when it has none. */
    public static String getAppVersionName() {
        try {
            String name = Utils.getApp().getPackageManager()
                    .getPackageInfo(getAppPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True while one of the app's activities is visible. */
    public static boolean isAppForeground() {
        return Utils.isForeground();
    }

    /** isAppForeground() */
    public static boolean h() {
        return isAppForeground();
    }
}

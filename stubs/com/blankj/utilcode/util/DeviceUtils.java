// Stand-in for com.blankj.utilcode.util.DeviceUtils (AndroidUtilCode): only the members the app calls.
// The unique device id is made once from ANDROID_ID (or at random when there is none) and kept in
// the Application's preferences, so it stays the same across launches.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DeviceUtils {

    private static final String PREFS = "utilcode_device";
    private static final String KEY_UDID = "udid";

    private DeviceUtils() {
    }

    /** Settings.Secure.ANDROID_ID, or "" when there is none. */
    public static String getAndroidID() {
        String id = Settings.Secure.getString(Utils.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) return "";
        return id;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static synchronized String getUniqueDeviceId() {
        SharedPreferences sp = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String udid = sp.getString(KEY_UDID, null);
        if (udid != null) return udid;
        String androidId = getAndroidID();
        UUID uuid = androidId.isEmpty() ? UUID.randomUUID()
                : UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
        udid = uuid.toString().replace("-", "");
        sp.edit().putString(KEY_UDID, udid).apply();
        return udid;
    }
}

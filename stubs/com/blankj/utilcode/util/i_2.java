// Stand-in for com.blankj.utilcode.util.DeviceUtils under its obfuscated name `i_2` (AndroidUtilCode).
package com.blankj.utilcode.util;

public final class i_2 {

    private i_2() {
    }

    /** getAndroidID() */
    public static String a() {
        return DeviceUtils.getAndroidID();
    }

    /** getManufacturer() */
    public static String b() {
        return DeviceUtils.getManufacturer();
    }

    /** getSDKVersionName() */
    public static String c() {
        return DeviceUtils.getSDKVersionName();
    }

    /** getUniqueDeviceId() */
    public static String e() {
        return DeviceUtils.getUniqueDeviceId();
    }
}

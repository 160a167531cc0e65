// Stand-in for com.blankj.utilcode.util.PhoneUtils (AndroidUtilCode): only the member the app calls.
package com.blankj.utilcode.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    /** The SIM operator's name, or "" when there is no SIM. */
    public static String getSimOperatorName() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }
}

// Stand-in for com.blankj.utilcode.util.ServiceUtils (AndroidUtilCode): only the members the app calls,
// bound through the Application context.
package com.blankj.utilcode.util;

import android.content.Intent;
import android.content.ServiceConnection;

public final class ServiceUtils {

    private ServiceUtils() {
    }

    public static boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        return Utils.getApp().bindService(intent, conn, flags);
    }

    public static void unbindService(ServiceConnection conn) {
        Utils.getApp().unbindService(conn);
    }
}

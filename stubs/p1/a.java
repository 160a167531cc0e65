// Plain stand-in for p1.a, the obfuscated DeviceID of Android_CN_OAID (not served; device vendor
// services). q(Context) = supportedOAID: always false here; g(Context, getter) = getOAID: reports
// the failure to the getter's b().
package p1;

import android.content.Context;

public final class a {

    private a() {
    }

    public static boolean q(Context context) {
        return false;
    }

    public static void g(Context context, c_2 getter) {
        getter.b(new UnsupportedOperationException("OAID unavailable"));
    }
}

// Plain stand-in for w6.b, the obfuscated entry of a WeChat-login helper library (not served):
// f(Activity, callback) starts a WeChat sign-in. WeChat sign-in is unavailable in this build, so the
// callback's failure c() is called at once.
package w6;

import android.app.Activity;

public final class b {

    private b() {
    }

    public static void f(Activity activity, a callback) {
        callback.c();
    }
}

// Stands in for com.gyf.immersionbar.g_2, a second (obfuscated) entry point of ImmersionBar that the
// app calls as g_2.o0(activity) = ImmersionBar.with(activity). See ImmersionBar.java here.
package com.gyf.immersionbar;

import android.app.Activity;

public final class g_2 {

    private g_2() {
    }

    public static ImmersionBar o0(Activity activity) {
        return ImmersionBar.with(activity);
    }
}

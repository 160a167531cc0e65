// Stand-in for com.blankj.utilcode.util.Utils under its obfuscated name `k0_2` (AndroidUtilCode):
// a() is getApp().
package com.blankj.utilcode.util;

import android.app.Application;

public final class k0_2 {

    private k0_2() {
    }

    /** getApp() */
    public static Application a() {
        return Utils.getApp();
    }
}

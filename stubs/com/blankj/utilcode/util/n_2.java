// Stand-in for com.blankj.utilcode.util.GsonUtils under its obfuscated name `n_2` (AndroidUtilCode).
package com.blankj.utilcode.util;

public final class n_2 {

    private n_2() {
    }

    /** toJson(Object) */
    public static String g(Object object) {
        return GsonUtils.toJson(object);
    }
}

// Stand-in for com.blankj.utilcode.util.PhoneUtils under its obfuscated name `x_2` (AndroidUtilCode).
package com.blankj.utilcode.util;

public final class x_2 {

    private x_2() {
    }

    /** getSimOperatorName() */
    public static String a() {
        return PhoneUtils.getSimOperatorName();
    }
}

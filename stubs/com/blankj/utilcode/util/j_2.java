// Stand-in for com.blankj.utilcode.util.EncodeUtils under its obfuscated name `j_2` (AndroidUtilCode).
package com.blankj.utilcode.util;

public final class j_2 {

    private j_2() {
    }

    /** base64Encode(String) */
    public static String a(String input) {
        return new String(EncodeUtils.base64Encode(input));
    }

    /** urlDecode(String) */
    public static String c(String input) {
        return EncodeUtils.urlDecode(input);
    }
}

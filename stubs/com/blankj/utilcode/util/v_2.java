// Stand-in for com.blankj.utilcode.util.NumberUtils under its obfuscated name `v_2` (AndroidUtilCode):
// d(value, fractionDigits) formats a number with exactly that many decimals, rounding half up.
package com.blankj.utilcode.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class v_2 {

    private v_2() {
    }

    /** format(double, fractionDigits) */
    public static String d(double value, int fractionDigits) {
        return new BigDecimal(Double.toString(value)).setScale(fractionDigits, RoundingMode.HALF_UP).toPlainString();
    }
}

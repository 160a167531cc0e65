// Stand-in for com.blankj.utilcode.util.TimeUtils under its obfuscated name `i0_2` (AndroidUtilCode):
// f(millis) is getZodiac, the star sign (星座) of the date.
package com.blankj.utilcode.util;

import java.util.Calendar;

public final class i0_2 {

    /** The day each month on which the next sign starts (January first). */
    private static final int[] CUT_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /** The sign before each month's cut day, by month (January first). */
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};

    private i0_2() {
    }

    /** getZodiac(long millis) */
    public static String f(long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return day >= CUT_DAYS[month] ? SIGNS[(month + 1) % 12] : SIGNS[month];
    }
}

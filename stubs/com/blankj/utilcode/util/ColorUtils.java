// Stand-in for com.blankj.utilcode.util.ColorUtils (AndroidUtilCode): only the member the app calls.
package com.blankj.utilcode.util;

import androidx.core.content.ContextCompat;

public final class ColorUtils {

    private ColorUtils() {
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }
}

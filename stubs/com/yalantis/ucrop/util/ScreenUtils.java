// Stands in for com.yalantis.ucrop.util.ScreenUtils (uCrop's screen helper, in neither served uCrop
// build): the screen size in pixels from the context's display metrics.
package com.yalantis.ucrop.util;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

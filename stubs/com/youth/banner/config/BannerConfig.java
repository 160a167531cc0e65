// Stands in for com.youth.banner.config.BannerConfig of the youth5201314 Banner library
// (2.1-era API; the served 2.2.3 has generics the app's code cannot compile against).
package com.youth.banner.config;

import android.content.res.Resources;

public class BannerConfig {
    /** Default diameter of an unselected indicator dot, in pixels (5 dp). */
    public static final int INDICATOR_NORMAL_WIDTH = dp(5);

    static int dp(float value) {
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

// Stand-in for com.blankj.utilcode.util.ScreenUtils (AndroidUtilCode): only the members the app calls.
// App sizes leave out the system bars; screen sizes are the display's full size, in pixels.
package com.blankj.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getAppScreenWidth() {
        Point p = new Point();
        display().getSize(p);
        return p.x;
    }

    public static int getAppScreenHeight() {
        Point p = new Point();
        display().getSize(p);
        return p.y;
    }

    public static int getScreenWidth() {
        Point p = new Point();
        display().getRealSize(p);
        return p.x;
    }

    public static int getScreenHeight() {
        Point p = new Point();
        display().getRealSize(p);
        return p.y;
    }

    private static Display display() {
        WindowManager wm = (WindowManager) Utils.getApp().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }
}

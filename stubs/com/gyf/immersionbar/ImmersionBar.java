// Stands in for com.gyf.immersionbar.ImmersionBar (geyifeng ImmersionBar 3.x). The app calls its
// builder under obfuscated names that the served artifact does not carry, so the served AAR is not
// used and the called members are written here on top of the Window / system UI flags:
// with/o0 = with(Activity), i = fitsSystemWindows, M = statusBarDarkFont, K = navigationBarColor,
// c0 = statusBarColor, e0 = navigationBarDarkIcon, l0 = transparentStatusBar, k0 = transparentBar,
// C = init.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public final class ImmersionBar {

    private final Activity activity;
    private boolean fitsSystemWindows;
    private boolean statusBarDarkFont;
    private boolean navigationBarDarkIcon;
    private boolean transparentNavigationBar;
    private int statusBarColor = Color.TRANSPARENT;
    private int navigationBarColor = Color.BLACK;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar o0(Activity activity) {
        return with(activity);
    }

    /** fitsSystemWindows: pads the content below the status bar. */
    public ImmersionBar i(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** statusBarDarkFont */
    public ImmersionBar M(boolean darkFont) {
        statusBarDarkFont = darkFont;
        return this;
    }

    /** navigationBarColor; 0 (no colour resource, as the invite page passes) keeps the bar's colour */
    public ImmersionBar K(@ColorRes int colorRes) {
        if (colorRes != 0) navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** statusBarColor */
    public ImmersionBar c0(@ColorRes int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    /** navigationBarDarkIcon */
    public ImmersionBar e0(boolean darkIcon) {
        navigationBarDarkIcon = darkIcon;
        return this;
    }

    /** transparentStatusBar */
    public ImmersionBar l0() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    /** transparentBar: status and navigation bar both transparent, content drawn behind both. */
    public ImmersionBar k0() {
        statusBarColor = Color.TRANSPARENT;
        navigationBarColor = Color.TRANSPARENT;
        transparentNavigationBar = true;
        return this;
    }

    /** init: applies the settings to the activity's window. */
    public void C() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);

        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (transparentNavigationBar) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        if (statusBarDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (navigationBarDarkIcon && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);

        // The content is laid out behind the status bar; fitsSystemWindows puts it back below.
        ViewGroup content = window.getDecorView().findViewById(android.R.id.content);
        if (content != null) {
            int top = fitsSystemWindows ? statusBarHeight() : 0;
            content.setPadding(content.getPaddingLeft(), top, content.getPaddingRight(),
                    content.getPaddingBottom());
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}

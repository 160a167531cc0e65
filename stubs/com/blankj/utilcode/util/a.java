// Stand-in for com.blankj.utilcode.util.ActivityUtils under its obfuscated name `a` (AndroidUtilCode):
// only the members the app calls, handed on to the ActivityUtils stand-in.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public final class a {

    private a() {
    }

    /** finishActivity(Class) */
    public static void b(Class<? extends Activity> clz) {
        ActivityUtils.finishActivity(clz);
    }

    /** finishAllActivities() */
    public static void d() {
        ActivityUtils.finishAllActivities();
    }

    /** getActivityList() */
    public static List<Activity> k() {
        return ActivityUtils.getActivityList();
    }

    /** getTopActivity() */
    public static Activity m() {
        return ActivityUtils.getTopActivity();
    }

    /** isActivityAlive(Context) */
    public static boolean p(Context context) {
        return ActivityUtils.isActivityAlive(context);
    }

    /** isActivityExistsInStack(Class) */
    public static boolean q(Class<? extends Activity> clz) {
        return ActivityUtils.isActivityExistsInStack(clz);
    }

    /** startActivity(Class) */
    public static void v(Class<? extends Activity> clz) {
        ActivityUtils.startActivity(clz);
    }

    /** startActivity(Intent, enterAnim, exitAnim) */
    public static void y(Intent intent, int enterAnim, int exitAnim) {
        ActivityUtils.startActivity(intent, enterAnim, exitAnim);
    }
}

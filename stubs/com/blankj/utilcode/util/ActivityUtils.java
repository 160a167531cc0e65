// Stand-in for com.blankj.utilcode.util.ActivityUtils (AndroidUtilCode): only the members the app calls,
// real and obfuscated names, over the activity stack that Utils keeps.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static List<Activity> getActivityList() {
        return Utils.activities();
    }

    /** True when the context is (or wraps) an activity that is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Context context) {
        Activity activity = toActivity(context);
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity activity : Utils.activities()) {
            if (activity.getClass().equals(clz)) return true;
        }
        return false;
    }

    public static Activity getTopActivity() {
        for (Activity activity : Utils.activities()) {
            if (isActivityAlive(activity)) return activity;
        }
        return null;
    }

    public static void startActivity(Class<? extends Activity> clz) {
        startActivity(null, null, clz);
    }

    public static void startActivity(Bundle extras, Class<? extends Activity> clz) {
        startActivity(extras, null, clz);
    }

    public static void startActivity(Activity activity, Class<? extends Activity> clz) {
        startActivity(null, activity, clz);
    }

    public static void startActivity(Intent intent) {
        startActivity(intent, -1, -1);
    }

    public static void startActivity(Intent intent, int enterAnim, int exitAnim) {
        launch(null, intent, -1, enterAnim, exitAnim);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> clz, int requestCode) {
        startActivityForResult(null, activity, clz, requestCode, -1, -1);
    }

    public static void startActivityForResult(Bundle extras, Activity activity, Class<? extends Activity> clz,
                                              int requestCode, int enterAnim, int exitAnim) {
        Intent intent = new Intent(activity, clz);
        if (extras != null) intent.putExtras(extras);
        launch(activity, intent, requestCode, enterAnim, exitAnim);
    }

    /**
     * Finishes each matching activity with its default close animation. In AndroidUtilCode this
     * overload also calls overridePendingTransition(0, 0) after each finish, so the close
     * animation is skipped there. The same holds for finishAllActivities and finishOtherActivities
     * below.
     */
    public static void finishActivity(Class<? extends Activity> clz) {
        for (Activity activity : Utils.activities()) {
            if (activity.getClass().equals(clz)) activity.finish();
        }
    }

    public static void finishAllActivities() {
        for (Activity activity : Utils.activities()) {
            activity.finish();
        }
    }

    public static void finishOtherActivities(Class<? extends Activity> clz) {
        for (Activity activity : Utils.activities()) {
            if (!activity.getClass().equals(clz)) activity.finish();
        }
    }

    /** finishActivity(Class) */
    public static void b(Class<? extends Activity> clz) {
        finishActivity(clz);
    }

    /** finishAllActivities() */
    public static void d() {
        finishAllActivities();
    }

    /** finishOtherActivities(Class) */
    public static void f(Class<? extends Activity> clz) {
        finishOtherActivities(clz);
    }

    /** getTopActivity() */
    public static Activity m() {
        return getTopActivity();
    }

    /** startActivity(Class) */
    public static void v(Class<? extends Activity> clz) {
        startActivity(clz);
    }

    /** startActivity(Intent) */
    public static void x(Intent intent) {
        startActivity(intent);
    }

    private static void startActivity(Bundle extras, Activity activity, Class<? extends Activity> clz) {
        Context context = activity != null ? activity : Utils.getApp();
        Intent intent = new Intent(context, clz);
        if (extras != null) intent.putExtras(extras);
        launch(activity, intent, -1, -1, -1);
    }

    /** Starts from the given or top activity, or from the Application in a new task when none is alive. */
    private static void launch(Activity activity, Intent intent, int requestCode, int enterAnim, int exitAnim) {
        if (activity == null) activity = getTopActivity();
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
            return;
        }
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        if (enterAnim != -1 || exitAnim != -1) {
            activity.overridePendingTransition(enterAnim == -1 ? 0 : enterAnim, exitAnim == -1 ? 0 : exitAnim);
        }
    }

    static Activity toActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

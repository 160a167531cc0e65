// Stand-in for com.blankj.utilcode.util.Utils (AndroidUtilCode): the served utilcodex cannot take the
// obfuscated names the app calls, so this class holds only the members the app uses.
// Keeps the Application and a stack of live activities (top first) for ActivityUtils.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class Utils {

    private static Application sApp;
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    private static int sStarted;

    private Utils() {
    }

    /** Called by the app's Application; also starts tracking the app's activities. */
    public static synchronized void init(Application app) {
        if (app == null || sApp == app) return;
        sApp = app;
        // a new Application is a new process: the activities tracked so far belong to the old one
        synchronized (ACTIVITIES) {
            ACTIVITIES.clear();
        }
        sStarted = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                toTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStarted++;
                toTop(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                toTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStarted--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITIES) {
                    ACTIVITIES.remove(activity);
                }
            }
        });
    }

    public static Application getApp() {
        if (sApp == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                init((Application) app);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Utils.init(Application) was not called", e);
            }
            if (sApp == null) throw new IllegalStateException("Utils.init(Application) was not called");
        }
        return sApp;
    }

    /** getApp() */
    public static Application a() {
        return getApp();
    }

    private static void toTop(Activity activity) {
        synchronized (ACTIVITIES) {
            if (!ACTIVITIES.isEmpty() && ACTIVITIES.getFirst() == activity) return;
            ACTIVITIES.remove(activity);
            ACTIVITIES.addFirst(activity);
        }
    }

    /** Live activities, top (most recently shown) first. */
    static List<Activity> activities() {
        getApp();
        synchronized (ACTIVITIES) {
            return new ArrayList<>(ACTIVITIES);
        }
    }

    /** True while at least one of the app's activities is started (visible). */
    static boolean isForeground() {
        getApp();
        return sStarted > 0;
    }

    /** Callback for results handed over on the main thread. */
    public interface Consumer<T> {
        void accept(T t);
    }
}

// Stand-in for com.blankj.utilcode.util.ThreadUtils (AndroidUtilCode): only the members the app calls,
// real and obfuscated names. Main-thread work goes through a Handler on the main Looper; background
// work runs on a shared I/O thread pool with its result posted back to the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ExecutorService sIoPool;

    private ThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void runOnUiThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** getIoPool(): the shared pool for I/O work. */
    public static synchronized ExecutorService l() {
        if (sIoPool == null) {
            sIoPool = Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors() + 1);
        }
        return sIoPool;
    }

    /** executeByIo(task): doInBackground on the I/O pool, then onSuccess/onFail on the main thread. */
    public static <T> void g(final e_2<T> task) {
        l().execute(() -> {
            try {
                final T result = task.doInBackground();
                runOnUiThread(() -> task.onSuccess(result));
            } catch (final Throwable t) {
                runOnUiThread(() -> task.onFail(t));
            }
        });
    }

    /** runOnUiThread(Runnable) */
    public static void n(Runnable runnable) {
        runOnUiThread(runnable);
    }

    /** runOnUiThreadDelayed(Runnable, delay) */
    public static void o(Runnable runnable, long delayMillis) {
        runOnUiThreadDelayed(runnable, delayMillis);
    }

    /** SimpleTask: a background job with its result handed to the main thread. */
    public abstract static class e_2<T> {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onCancel() {
        }

        public void onFail(Throwable t) {
        }
    }
}

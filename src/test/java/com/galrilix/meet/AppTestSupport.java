package com.galrilix.meet;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import server.BackendServer;

/** What the app tests share: the backend replacement, and waiting for work on other threads. */
public final class AppTestSupport {
    private AppTestSupport() {}

    /**
     * Robolectric makes a new Application for each test but keeps static state: what a real
     * process starts fresh is reset here (the router's context, the IM session, the push socket, the shared countdown, the page stack).
     * Called again within one test, it stands for another user's phone.
     */
    public static void freshProcess() {
        try {
            for (Class<?> c : new Class<?>[]{com.alibaba.android.arouter.launcher.ARouter.class,
                    Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                java.lang.reflect.Field f = c.getDeclaredField("hasInit");
                f.setAccessible(true);
                f.setBoolean(null, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        com.alibaba.android.arouter.launcher.ARouter.init(RuntimeEnvironment.getApplication());
        com.tencent.imsdk.v2.V2TIMManagerImpl.getInstance().unInitSDK();
        com.galrilix.meet.application.ImInitializer.INSTANCE.setConnected(false);
        com.evtevex.utils.net.websocket.JWebSocketHelper.INSTANCE.disconnect();
        com.galrilix.meet.utils.CountDownUtil.INSTANCE.getListeners().clear();
        com.galrilix.meet.utils.CountDownUtil.INSTANCE.setRunning(false);
        // no page of the last test is the top page of this one
        com.evtevex.utils.common.ComAppAFManager pages = com.evtevex.utils.common.ComAppAFManager.getInstance();
        boolean anotherPhone = false;
        while (pages.currentActivity() != null) {
            android.app.Activity page = pages.currentActivity();
            pages.finishActivity(page);
            // a page of this same Application (called again within a test: another user's phone) ends as its process would
            if (page.getApplication() == RuntimeEnvironment.getApplication() && !page.isDestroyed()) {
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(page);
                anotherPhone = true;
            }
        }
        // and that phone has none of the last user's settings (consent, signed-in user)
        if (anotherPhone) RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).edit().clear().commit();
        try {
            // the clock starts again with each test: a click remembered from the last one would be "too fast"
            java.lang.reflect.Field last = com.evtevex.utils.util.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            // and the dialog queue starts empty: a dialog queued by the last test's pages would show in this one
            java.lang.reflect.Field queue = com.evtevex.utils.dialog.DialogUtils.class.getDeclaredField("coinLocalCache");
            queue.setAccessible(true);
            ((java.util.List<?>) queue.get(null)).clear();
            // and the one of setOnClickListener2
            java.lang.reflect.Field wrapped = com.evtevex.utils.ui.ClickListenerWrapper.class.getDeclaredField("lastClick");
            wrapped.setAccessible(true);
            wrapped.setLong(null, 0L);
            // and the network listener (MainActivity's) was registered with the last test's Application
            java.lang.reflect.Field receiver = com.blankj.utilcode.util.NetworkUtils.class.getDeclaredField("sReceiver");
            receiver.setAccessible(true);
            receiver.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in on the server (completed profile) and caches the user as the login screen does. */
    public static BackendServer.Account signIn(String phone, String sex, String nickname) {
        BackendServer.Account account = server().signIn(phone, sex, nickname);
        com.blankj.utilcode.util.SPUtils.getInstance().put("user",
                new com.google.gson.Gson().toJson(server().user(account)));
        return account;
    }

    public static BackendServer server() {
        return BackendServer.start();
    }

    /** Runs the main looper (and its clock) until the condition holds; requests run on background threads. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The next screen the app starts (by route or intent), once it has started one. */
    public static Intent nextStarted() {
        waitUntil("a screen to start",
                () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}

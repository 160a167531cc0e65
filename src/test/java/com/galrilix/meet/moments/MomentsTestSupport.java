package com.galrilix.meet.moments;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** What the moments tests share. */
final class MomentsTestSupport {
    private MomentsTestSupport() {}

    /** The app refuses a second tap within 500 ms (its clock): let time pass before each tap. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The click guards (the app's and the gallery's) remember the last tap across tests (static): start each test afresh. */
    static void freshClickGuard() {
        try {
            java.lang.reflect.Field f = com.evtevex.utils.util.ClickUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(com.evtevex.utils.util.ClickUtil.INSTANCE, 0L);
            java.lang.reflect.Field gallery = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
            gallery.setAccessible(true);
            gallery.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A small PNG picture on disk, as the gallery would hand one over. */
    static File picture() throws Exception {
        File file = File.createTempFile("moment", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Posts a text moment as the signed-in user, through the app's model. */
    static com.evtevex.utils.bean.MomentsBean post(String text) {
        java.util.concurrent.atomic.AtomicReference<com.evtevex.utils.bean.MomentsBean> posted = new java.util.concurrent.atomic.AtomicReference<>();
        new com.galrilix.meet.mvvm.model.MomentsModel().sendMoment(text, "", "", "", "", 1,
                new com.evtevex.utils.listener.ModelNetStateListener<com.evtevex.utils.bean.MomentsBean>(null, false, false) {
                    @Override
                    public void onSuccess(com.evtevex.utils.bean.MomentsBean result) {
                        posted.set(result);
                    }
                });
        com.galrilix.meet.AppTestSupport.waitUntil("the moment to be posted", () -> posted.get() != null);
        return posted.get();
    }

    /** The first TextView under root that shows exactly this text, or null. */
    static TextView textView(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

package com.galrilix.meet.calls;

import static com.galrilix.meet.AppTestSupport.freshProcess;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.model.TRTCCalling;
import org.robolectric.RuntimeEnvironment;

/** What the calls tests share. */
final class CallsTestSupport {
    private CallsTestSupport() {}

    /** A fresh process (see freshProcess) with no call in progress, consent given, camera and microphone allowed. */
    static void newDevice() {
        freshProcess();
        try {
            java.lang.reflect.Field current = TRTCCalling.class.getDeclaredField("current");
            current.setAccessible(true);
            current.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SPUtils.getInstance().put("key_agree", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** A tap a moment after the last one (the app ignores taps within a second of each other). */
    static void tap(android.view.View v) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        v.performClick();
    }
}

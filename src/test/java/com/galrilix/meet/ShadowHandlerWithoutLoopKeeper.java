package com.galrilix.meet;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * A limit of the host, not of the app: under Robolectric the test thread is the main thread, so the
 * loop that CrashCustom posts to keep the main looper alive after a crash (Looper.loop() inside a
 * message) would never hand the thread back. Only that runnable is not run here; every other post,
 * and CrashCustom's uncaught-exception handler, work as they are. Registered in robolectric.properties.
 */
@Implements(Handler.class)
public class ShadowHandlerWithoutLoopKeeper {
    @RealObject private Handler real;

    @Implementation
    protected boolean post(Runnable r) {
        if (r.getClass().getName().startsWith("com.evtevex.utils.exception.CrashCustom")) return true;
        return reflector(HandlerReflector.class, real).post(r);
    }

    @ForType(Handler.class)
    interface HandlerReflector {
        @Direct
        boolean post(Runnable r);
    }
}

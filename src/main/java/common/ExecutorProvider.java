package common;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared background executor (for work such as restoring the gift cache).
 */
public final class ExecutorProvider {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "app-background");
        t.setDaemon(true);
        return t;
    });

    private ExecutorProvider() {
    }

    public static Executor get() {
        return EXECUTOR;
    }
}

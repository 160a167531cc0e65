/*
 * Runs tasks on the main thread after a delay, through one shared instance and one main-looper
 * Handler. Tasks cannot be cancelled, because the handler is private and no method removes posted
 * tasks.
 */
package executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

/** Runs tasks on the main thread after a delay. */
class TaskScheduler private constructor() {

    private val handler = Handler(Looper.getMainLooper())

    fun schedule(task: Runnable, delay: Long, unit: TimeUnit) {
        // Converts the delay to milliseconds, so a delay of 2 with SECONDS posts the task 2000 ms
        // later.
        handler.postDelayed(task, unit.toMillis(delay))
    }

    companion object {
        /**
         * Created on the first getInstance call and reused by every later one.
         */
        private val scheduler by lazy { TaskScheduler() }

        @JvmStatic
        fun getInstance(): TaskScheduler = scheduler
    }
}

// The beauty licence module's background scheduler: runs a task after a
// delay in seconds on a background thread.
package scheduler

import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object TaskScheduler {
    private val executor = Executors.newSingleThreadScheduledExecutor { r ->
        Thread(r, "beauty-licence").apply { isDaemon = true }
    }

    @JvmStatic
    fun schedule(delaySeconds: Int, task: Runnable) {
        executor.schedule(task, delaySeconds.toLong(), TimeUnit.SECONDS)
    }
}

// Stands in for the beauty SDK's background scheduler of its licence module (not in this build):
// runs a task after a delay in seconds on a background thread.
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

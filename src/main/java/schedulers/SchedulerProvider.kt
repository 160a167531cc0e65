package schedulers

import io.reactivex.Scheduler

/** The scheduler that the app's timed jobs deliver on: the UI thread of the app's provider. */
object SchedulerProvider {
    @JvmStatic
    fun scheduler(): Scheduler = com.evtevex.utils.net.rx.SchedulerProvider.getInstance().ui()
}

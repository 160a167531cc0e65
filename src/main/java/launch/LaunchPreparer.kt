package launch

import android.app.Activity
import com.evtevex.utils.inter.AnyListener2

/**
 * Reports to the splash, on the main thread, that the app is ready for it to decide where to
 * go: 1 once the Application has set up what the pages need.
 */
object LaunchPreparer {

    @JvmStatic
    fun prepare(activity: Activity, listener: AnyListener2<Int>) {
        activity.runOnUiThread { listener.result(1) }
    }
}

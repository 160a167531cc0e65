// Stands in for the beauty SDK's main-thread helper (not in this build).
package ui

import android.os.Handler
import android.os.Looper

object MainThread {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(action: () -> Unit) {
        handler.post(action)
    }
}

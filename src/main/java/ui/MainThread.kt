// The beauty licence module's main-thread helper.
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

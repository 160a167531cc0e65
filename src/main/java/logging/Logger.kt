// The beauty licence module's logger: to the Android log.
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun error(message: String) {
        Log.e("beauty-sdk", message)
    }
}

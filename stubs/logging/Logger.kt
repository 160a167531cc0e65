// Stands in for the beauty SDK's logger (not in this build): to the Android log.
package logging

import android.util.Log

object Logger {
    @JvmStatic
    fun error(message: String) {
        Log.e("beauty-sdk", message)
    }
}

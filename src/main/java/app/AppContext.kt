// The beauty licence module's application-context holder.
package app

import android.content.Context

object AppContext {
    /**
     * Stays null until setContext runs.
     */
    private var context: Context? = null

    @JvmStatic
    fun setContext(context: Context) {
        // Keeps the application context rather than the caller's, so no activity is held.
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context = context ?: throw IllegalStateException("beauty SDK not initialised")
}

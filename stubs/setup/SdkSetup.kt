// Stands in for the beauty SDK's set-up (native; not in this build): it keeps the context.
package setup

import android.content.Context

object SdkSetup {
    var context: Context? = null
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context
    }
}

// Stands in for the beauty SDK's runtime context accessor (not in this build): the context the
// licence module was given.
package runtime

import android.content.Context

object AppContext {
    @JvmStatic
    fun get(): Context = app.AppContext.getContext()
}

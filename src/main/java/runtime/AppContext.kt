// The beauty licence module's runtime context accessor: the context the licence module was given.
package runtime

import android.content.Context

object AppContext {
    @JvmStatic
    fun get(): Context = app.AppContext.getContext()
}

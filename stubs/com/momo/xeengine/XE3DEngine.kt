// Stands in for com.momo.xeengine.XE3DEngine, the momo 3D effects engine (native; not in this
// build): it keeps the application context it is given.
package com.momo.xeengine

import android.content.Context

object XE3DEngine {
    var context: Context? = null
        private set

    @JvmStatic
    fun setApplicationContext(context: Context?) {
        this.context = context
    }
}

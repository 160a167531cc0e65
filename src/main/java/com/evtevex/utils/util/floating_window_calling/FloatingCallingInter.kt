package com.evtevex.utils.util.floating_window_calling

import android.content.Context
import com.evtevex.utils.bean.FloatingBean

/**
 * The floating window of a call in progress: the call screen shrinks into it and comes back from it.
 */
interface FloatingCallingInter {
    /** The screen that floats now. */
    var mFListener: FloatingCallingListener?

    /** Shows the floating window for the screen; false when it can't (no context or no overlay permission). */
    fun initFloatingSerVice(context: Context?, floatListener: FloatingCallingListener?): Boolean

    /** Removes the floating window and brings the screen back; true when a window was up. */
    fun destroyFloatingService(): Boolean

    fun floatingBean(): FloatingBean?

    fun isFloating(): Boolean
}

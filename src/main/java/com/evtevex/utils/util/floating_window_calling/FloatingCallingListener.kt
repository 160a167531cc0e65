package com.evtevex.utils.util.floating_window_calling

import com.evtevex.utils.bean.FloatingBean

/**
 * A call screen that can shrink into the floating window (implemented by the screen).
 */
interface FloatingCallingListener {
    /** The screen's state carried while it floats. */
    var bean: FloatingBean?

    /** What the floating window shows. */
    fun floatingText(): String

    /** Brings the screen back to the front. */
    fun openActivity()
}

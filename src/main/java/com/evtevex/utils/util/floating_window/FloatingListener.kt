package com.evtevex.utils.util.floating_window

import android.view.View
import com.evtevex.utils.bean.FloatingBean

/**
 * A page that can shrink into the floating window (implemented by the page's activity).
 */
interface FloatingListener {
    /** The page's state carried while it floats; handed back to the UI callbacks. */
    var bean: FloatingBean?

    /** The view shown in the floating window. */
    val mFloatingView: View?

    fun floatingPageType(): ENUM_FLOATING_WINDOW_TYPE

    /** The floating view has just been put on screen. */
    fun initFloatingViewUI(view: View?)

    fun refreshFloatingViewUI(floatingView: View?, any: Any?)

    /** The floating window is gone; [destroyPage] asks the page to end itself too. */
    fun floatingViewDestroy(view: View?, any: Any?, destroyPage: Boolean)
}

package com.evtevex.utils.util

import android.widget.TextView
import androidx.core.content.ContextCompat

/** TextView helpers. */
object TVUtil {
    /**
     * Puts the drawable [resId] left of the text, keeping the other compound drawables; with
     * [size] > 0 it is drawn size × size pixels, otherwise at its own size.
     */
    fun drawableLeft(textView: TextView?, resId: Int, size: Int = 0) {
        if (textView == null) return
        val drawable = if (resId != 0) ContextCompat.getDrawable(textView.context, resId) else null
        drawable?.let {
            if (size > 0) it.setBounds(0, 0, size, size)
            else it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        val current = textView.compoundDrawables
        textView.setCompoundDrawables(drawable, current[1], current[2], current[3])
    }
}

package com.evtevex.utils.widget

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtevex.utils.inter.AnyListener

/**
 * A countdown shown on a button: while it runs the button's text gets the seconds left, e.g.
 * "去赠送(5s)"; at the end the text is restored and the listener is called.
 * [view] is the button, or a layout whose first TextView shows the count.
 */
class CodeCount(
    millisInFuture: Long,
    countDownInterval: Long,
    view: View?,
    @Suppress("UNUSED_PARAMETER") context: Context?
) : CountDownTimer(millisInFuture, countDownInterval) {

    private val label: TextView? = view?.let { findLabel(it) }
    private val text: CharSequence = label?.text ?: ""
    private var listener: AnyListener? = null

    fun setListener(listener: AnyListener?) {
        this.listener = listener
    }

    override fun onTick(millisUntilFinished: Long) {
        label?.text = "$text(${(millisUntilFinished + 999) / 1000}s)"
    }

    override fun onFinish() {
        label?.text = text
        listener?.result(null)
    }

    private fun findLabel(v: View): TextView? {
        if (v is TextView) return v
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                findLabel(v.getChildAt(i))?.let { return it }
            }
        }
        return null
    }
}

package com.galrilix.meet.widget.autoscroll.tv

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.evtevex.utils.bean.SocketBeanTv

/**
 * The home header's "TV": gift news from the socket (who sent whom which gift), one line at a
 * time every [SCROLL_MS] while scrolling; special messages jump the queue.
 */
class TvView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val queue = ArrayDeque<SocketBeanTv>()
    private val text = TextView(context).also { addView(it) }
    private var scrolling = false
    private val next = Runnable { showNext() }

    fun addMessage(bean: SocketBeanTv) {
        queue.addLast(bean)
    }

    fun addSpecialMessage(bean: SocketBeanTv) {
        queue.addFirst(bean)
    }

    fun startScroll() {
        if (scrolling) return
        scrolling = true
        showNext()
    }

    fun stopScroll() {
        scrolling = false
        removeCallbacks(next)
    }

    private fun showNext() {
        if (!scrolling) return
        queue.removeFirstOrNull()?.let {
            text.text = "${it.from_name ?: ""} → ${it.to_name ?: ""}: ${it.liwu_name ?: ""} x${it.liwu_num ?: "1"}"
        }
        postDelayed(next, SCROLL_MS)
    }

    companion object {
        const val SCROLL_MS = 3000L
    }
}

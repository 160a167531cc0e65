package com.galrilix.meet.widget.autoscroll.floatingmsg

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo

/**
 * The home page's floating note of new chat messages: while started, each added message shows
 * (sender and text) for [SHOW_MS], one after another; stopped, it hides and drops the queue.
 */
class FloatingMsgView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val queue = ArrayDeque<MessageInfo>()
    private var running = true
    private val text = TextView(context).also { addView(it) }
    private val next = Runnable { showNext() }

    init {
        visibility = GONE
    }

    fun addMessage(info: MessageInfo) {
        if (!running) return
        queue.addLast(info)
        if (visibility != VISIBLE) showNext()
    }

    fun start() {
        running = true
    }

    fun stop() {
        running = false
        queue.clear()
        removeCallbacks(next)
        visibility = GONE
    }

    private fun showNext() {
        val info = queue.removeFirstOrNull()
        if (info == null) {
            visibility = GONE
            return
        }
        text.text = "${info.fromUser ?: ""}: ${info.extra ?: ""}"
        visibility = VISIBLE
        postDelayed(next, SHOW_MS)
    }

    companion object {
        const val SHOW_MS = 3000L
    }
}

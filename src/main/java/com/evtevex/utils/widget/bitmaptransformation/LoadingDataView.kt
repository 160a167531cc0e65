package com.evtevex.utils.widget.bitmaptransformation

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The load state over a list: loading, empty, failed (a tap retries) or gone once data has come.
 */
class LoadingDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val text = TextView(context).apply { gravity = Gravity.CENTER }
    private var retry: (() -> Unit)? = null

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        setOnClickListener { if (text.text.toString() == FAIL) retry?.invoke() }
    }

    fun loading() = show(LOADING)

    fun loadEmpty() = show(EMPTY)

    fun loadFail() = show(FAIL)

    fun loadSuccess() {
        visibility = View.GONE
    }

    /** What a tap on the failed state does. */
    fun setOnClick2(block: () -> Unit) {
        retry = block
    }

    private fun show(state: String) {
        text.text = state
        visibility = View.VISIBLE
    }

    private companion object {
        const val LOADING = "加载中…"
        const val EMPTY = "暂无数据"
        const val FAIL = "加载失败，点击重试"
    }
}

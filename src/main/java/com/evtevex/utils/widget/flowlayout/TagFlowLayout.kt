package com.evtevex.utils.widget.flowlayout

import android.content.Context
import android.util.AttributeSet

/**
 * A [FlowLayout] of the views of its [adapter]; a tap on a tag selects or unselects it (at most
 * [setMaxSelectCount] at once, -1 for no limit) and tells the adapter.
 */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlowLayout(context, attrs) {

    private var maxSelectCount = -1
    private val selected = mutableSetOf<Int>()

    private var tagAdapter: TagAdapter<*>? = null

    var adapter: TagAdapter<*>
        get() = tagAdapter!!
        set(value) {
            tagAdapter = value
            value.onDataChanged = { rebuild() }
            rebuild()
        }

    fun setMaxSelectCount(count: Int) {
        maxSelectCount = count
    }

    @Suppress("UNCHECKED_CAST")
    private fun rebuild() {
        val adapter = tagAdapter as TagAdapter<Any?>? ?: return
        removeAllViews()
        selected.clear()
        for (position in 0 until adapter.count) {
            val view = adapter.getView(this, position, adapter.getItem(position))
            addView(view)
            if (adapter.setSelected(position, adapter.getItem(position))) {
                selected.add(position)
                view.isSelected = true
                adapter.onSelected(position, view)
            }
            view.setOnClickListener {
                if (selected.remove(position)) {
                    it.isSelected = false
                    adapter.unSelected(position, it)
                } else if (maxSelectCount < 0 || selected.size < maxSelectCount) {
                    selected.add(position)
                    it.isSelected = true
                    adapter.onSelected(position, it)
                }
            }
        }
    }
}

/*
 * Setting adapter makes rebuild the adapter's data-changed hook and then rebuilds. rebuild drops
 * every view and the selection set, wraps each adapter view in a checkable TagView, applies the
 * adapter's initial selection and gives each tag a click toggle. The positions in selected are
 * shared by all the click listeners and capped by maxSelectCount for taps only.
 */
package com.evtevex.utils.widget.flowlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import android.widget.FrameLayout

/**
 * A [FlowLayout] of the views of its [adapter]; a tap on a tag selects or unselects it (at most
 * [setMaxSelectCount] at once, -1 for no limit), checks its holder and tells the adapter.
 */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlowLayout(context, attrs) {

    /**
     * -1 means no limit; 0 blocks every selection by tap.
     */
    private var maxSelectCount = -1
    private val selected = mutableSetOf<Int>()

    private var tagAdapter: TagAdapter<*>? = null

    var adapter: TagAdapter<*>
        get() = tagAdapter!!
        set(value) {
            tagAdapter = value
            // After this, notifyDataChanged on the adapter rebuilds the layout.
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
        // Tap selections are lost on a rebuild unless adapter.setSelected reports them again.
        selected.clear()
        for (position in 0 until adapter.count) {
            val view = adapter.getView(this, position, adapter.getItem(position))
            val tag = TagView(context)
            // The adapter's view takes on TagView's drawable state, so its state_checked drawables
            // follow the tag.
            view.isDuplicateParentStateEnabled = true
            tag.addView(view)
            addView(tag)
            // Initial selections ignore maxSelectCount.
            if (adapter.setSelected(position, adapter.getItem(position))) {
                selected.add(position)
                tag.isChecked = true
                adapter.onSelected(position, view)
            }
            tag.setOnClickListener {
                // remove() returning true means the tag was selected, so the tap unselects it.
                // Example with max 2 and {0, 3} selected: a tap on 5 does nothing, and a tap on 3
                // unselects it.
                if (selected.remove(position)) {
                    tag.isChecked = false
                    adapter.unSelected(position, view)
                } else if (maxSelectCount < 0 || selected.size < maxSelectCount) {
                    selected.add(position)
                    tag.isChecked = true
                    adapter.onSelected(position, view)
                }
            }
        }
    }

    /** Holds one tag's view, which draws the holder's checked state (state_checked) as its own. */
    private class TagView(context: Context) : FrameLayout(context), Checkable {
        private var checked = false

        override fun isChecked() = checked

        override fun toggle() = setChecked(!checked)

        override fun setChecked(checked: Boolean) {
            this.checked = checked
            refreshDrawableState()
        }

        override fun onCreateDrawableState(extraSpace: Int): IntArray {
            // Reserves one extra slot so that state_checked can be merged into the array.
            val state = super.onCreateDrawableState(extraSpace + 1)
            return if (checked) mergeDrawableStates(state, intArrayOf(android.R.attr.state_checked)) else state
        }
    }
}

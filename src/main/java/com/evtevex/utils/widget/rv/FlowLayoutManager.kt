/*
 * Flows items left to right like words in a paragraph. Each pass scraps the attached views, then
 * measures and places every item in order. The row drops down by the height of its tallest item
 * once the next item would pass the right padding edge. Every item is placed on each pass,
 * including those below the visible area, and the manager does not scroll.
 */
package com.evtevex.utils.widget.rv

import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out left to right, with their margins, starting a new line when the next one does
 * not fit.
 */
class FlowLayoutManager : RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled(): Boolean = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val right = width - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val lp = view.layoutParams as RecyclerView.LayoutParams
            val w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin
            val h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin
            // The x > paddingLeft test puts an item wider than the row alone on its own row
            // instead of leaving an empty row above it. For example, with 300 px of room and 120
            // px items, the third item starts at 240, and 240 + 120 > 300 makes it wrap.
            if (x + w > right && x > paddingLeft) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            layoutDecoratedWithMargins(view, x, y, x + w, y + h)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }
}

/*
 * Lays out a RecyclerView's items as a stack of cards: each layout pass scraps the attached views
 * and re-adds at most CardConfig.MAX_SHOW_COUNT items, from the deepest position down to 0. Each
 * card is measured, centred horizontally and placed at the top. Depth is then set with
 * translationY and translationZ so that position 0 is on top and deeper cards sit lower.
 */
package com.evtevex.utils.widget.slidecard

import android.annotation.SuppressLint
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class SwipeCardLayoutManager : RecyclerView.LayoutManager() {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @SuppressLint("NewApi")
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val itemCount = itemCount

        if (itemCount < 1)
            return

        val maxShowCount: Int = CardConfig.MAX_SHOW_COUNT
        // This picks the deepest position to show, capped at MAX_SHOW_COUNT - 1; with a cap of 4,
        // ten items start at position 3 and two items start at position 1.
        var position = if (itemCount < maxShowCount) itemCount - 1 else maxShowCount - 1

        while (position >= 0) {
            val view = recycler.getViewForPosition(position)
            // Views are added from the highest position down, so lower positions are added later
            // and draw over the cards behind them.
            addView(view)

            // measure
            measureChildWithMargins(view, 0, 0)
            val left = (width - getDecoratedMeasuredWidth(view)) / 2
            layoutDecoratedWithMargins(
                view,
                left,
                0,
                left + getDecoratedMeasuredWidth(view),
                getDecoratedMeasuredHeight(view)
            )

            // Deeper cards get more Y offset and less Z; position 0 gets the highest Z,
            // TRANS_Z_GAP * (MAX_SHOW_COUNT - 1).
            if (position > 0) {
                if (position < CardConfig.MAX_SHOW_COUNT - 1) {
                    view.translationY = (CardConfig.TRANS_Y_GAP * position).toFloat()
                    view.translationZ = (CardConfig.TRANS_Z_GAP * (CardConfig.MAX_SHOW_COUNT - 1 - position)).toFloat()
                } else {
                    view.translationY = (CardConfig.TRANS_Y_GAP * (position - 1)).toFloat()
                    view.translationZ = (CardConfig.TRANS_Z_GAP * (CardConfig.MAX_SHOW_COUNT - 1 - (position - 1))).toFloat()
                }
            } else {
                view.translationZ = (CardConfig.TRANS_Z_GAP * (CardConfig.MAX_SHOW_COUNT - 1)).toFloat()
            }

            position--
        }
    }
}

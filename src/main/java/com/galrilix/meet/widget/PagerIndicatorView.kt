/*
 * Draws one dot per adapter page of the bound ViewPager and redraws on each page selection.
 * Nothing is drawn before binding or while the adapter is missing or empty.
 */
package com.galrilix.meet.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/** Dots under a ViewPager, one per page, the page shown filled. */
class PagerIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var pager: ViewPager? = null
    private val listener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) = invalidate()
    }

    fun bindViewPager(viewPager: ViewPager) {
        // Detaches the listener from the old pager so that pager stops invalidating this view.
        pager?.removeOnPageChangeListener(listener)
        pager = viewPager
        viewPager.addOnPageChangeListener(listener)
        requestLayout()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val p = pager ?: return
        val count = p.adapter?.count ?: 0
        if (count == 0) return
        // Dots are spaced one step apart with a step of margin at each end. For example, width 400
        // with 3 pages gives step 100 and centres at 100, 200 and 300.
        val step = width / (count + 1f)
        // The radius is a quarter of the smaller of step and height; for example, step 100 and
        // height 40 give 10.
        val radius = minOf(step, height.toFloat()) / 4
        for (i in 0 until count) {
            paint.color = if (i == p.currentItem) Color.parseColor("#E4A962") else Color.parseColor("#DDDDDD")
            canvas.drawCircle(step * (i + 1), height / 2f, radius, paint)
        }
    }
}

/*
 * Builds one equal-width title TextView per page in a horizontal row and keeps that row in step
 * with the pager. A tap on a title sets the pager's current item. The pager's page-change events
 * restyle the row and are forwarded to the optional outside listener. The row stays empty until
 * setViewPager runs.
 */
package com.evtevex.utils.widget.tabpager

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A row of tab titles over a ViewPager: tapping a title shows its page, and the title of the page
 * shown is bold. Page changes are passed on to the [OnOutPageChangeListener].
 */
class SlideIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnOutPageChangeListener {
        fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
        fun onPageSelected(position: Int)
        fun onPageScrollStateChanged(state: Int)
    }

    private var outListener: OnOutPageChangeListener? = null

    fun setOnOutPageChangeListener(listener: OnOutPageChangeListener?) {
        outListener = listener
    }

    /**
     * Rebuilds the row from titles; select styles the children by index, so the n-th title belongs
     * to page n.
     */
    fun setViewPager(viewPager: ViewPager, titles: List<String>) {
        removeAllViews()
        orientation = HORIZONTAL
        titles.forEachIndexed { index, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                textSize = 15f
                // textSize is in sp, while setPadding takes raw pixels, so the 24 px vertical
                // padding does not scale with screen density.
                setPadding(0, 24, 0, 24)
                setOnClickListener { viewPager.currentItem = index }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        // Styles the starting page now, because the listener below only hears later page changes.
        select(viewPager.currentItem)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                outListener?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // The row is restyled before the outside listener hears about the change.
            override fun onPageSelected(position: Int) {
                select(position)
                outListener?.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                outListener?.onPageScrollStateChanged(state)
            }
        })
    }

    /**
     * The shown page's title becomes bold and dark, and every other title regular and grey; a
     * position past the last title leaves all of them grey.
     */
    private fun select(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                typeface = if (i == position) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                setTextColor(if (i == position) Color.parseColor("#333333") else Color.parseColor("#999999"))
            }
        }
    }
}

package com.evtevex.utils.widget.tabpager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.evtevex.utils.R

/**
 * A row of tabs over a [ViewPager]: one tab per title, inflated from the given item layout (its
 * `tv_title` shows the title); tapping a tab shows that page and the page's tab is selected.
 */
class TabLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun setData(itemLayout: Int, titles: List<String>, pager: ViewPager) {
        removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = LayoutInflater.from(context).inflate(itemLayout, this, false)
            tab.findViewById<TextView>(R.id.tv_title)?.text = title
            tab.setOnClickListener { pager.currentItem = index }
            addView(tab)
        }
        select(pager.currentItem)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }
}

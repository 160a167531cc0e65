/*
 * Keeps a row of text tabs in step with a ViewPager. setViewPager gives the pager an adapter over
 * the fragments, builds one tab per title and listens for page changes. currentTab is the shared
 * state: a tap on another tab or a page change sets it, its setter moves the pager when needed,
 * and each set repaints the tabs.
 */
package com.evtevex.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import listener.OnTabSelectListener

/**
 * A row of text tabs over a ViewPager: [setViewPager] gives the pager the fragments, a tap on a
 * tab shows its page and tells the select listener, a page change marks its tab.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private var viewPager: ViewPager? = null
    private var selectListener: OnTabSelectListener? = null

    var currentTab: Int = 0
        set(value) {
            // The field is set before the pager moves, so the onPageSelected call this may trigger
            // sees currentTab already equal and does not set it again.
            field = value
            viewPager?.let { if (it.currentItem != value) it.setCurrentItem(value, false) }
            updateTabs()
        }

    init {
        orientation = HORIZONTAL
    }

    fun setViewPager(vp: ViewPager, titles: Array<String>, activity: FragmentActivity?, fragments: ArrayList<Fragment>) {
        viewPager = vp
        // With no activity it returns here: the pager is kept but gets no adapter, and the old
        // tabs stay.
        val manager = activity?.supportFragmentManager ?: return
        // Only the shown page's fragment is resumed, so work a fragment does in onResume runs when
        // its page is shown.
        vp.adapter = object : FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
            // Titles may be fewer than fragments: 3 fragments with 2 titles gives page 2 an empty
            // title.
            override fun getPageTitle(position: Int): CharSequence = titles.getOrElse(position) { "" }
        }
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (currentTab != position) currentTab = position
            }
        })
        removeAllViews()
        titles.forEachIndexed { index, title ->
            val view = TextView(context)
            view.text = title
            view.gravity = Gravity.CENTER
            view.setPadding(24, 12, 24, 12)
            view.setOnClickListener {
                // A tap on the tab already shown reports a reselect and leaves the pager alone.
                if (index == currentTab) {
                    selectListener?.onTabReselect(index)
                } else {
                    currentTab = index
                    selectListener?.onTabSelect(index)
                }
            }
            addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        }
        updateTabs()
    }

    /** [setViewPager] under the name the family list calls it by. */
    fun k(vp: ViewPager, titles: Array<String>, activity: FragmentActivity?, fragments: ArrayList<Fragment>) =
        setViewPager(vp, titles, activity, fragments)

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        selectListener = listener
    }

    val tabCount: Int get() = childCount

    private fun updateTabs() {
        for (i in 0 until childCount) {
            val view = getChildAt(i) as? TextView ?: continue
            view.isSelected = i == currentTab
            view.setTextColor(if (i == currentTab) Color.BLACK else Color.GRAY)
        }
    }
}

package com.evtevex.tablayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import listener.OnTabSelectListener
import tabs.TabItem

/**
 * A row of text tabs. With a container and fragments ([setTabData] with four arguments, or its
 * obfuscated name [k]) it shows the selected tab's fragment in the container and hides the
 * others. While [l0] is false and a tab-change listener is set, a tap on another tab only tells
 * that listener (the page decides whether changing tabs is allowed).
 */
class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val tabs = ArrayList<TabItem>()
    private var fragments: List<Fragment> = emptyList()
    private var activity: FragmentActivity? = null
    private var containerId = 0
    private var selectListener: OnTabSelectListener? = null
    private var changeListener: (() -> Unit)? = null

    /** Whether a tap may change the tab when a tab-change listener is set. */
    @JvmField
    var l0: Boolean = false

    var currentTab: Int = 0
        set(value) {
            field = value
            showFragment(value)
            updateTabs()
        }

    init {
        orientation = HORIZONTAL
    }

    fun setTabData(data: ArrayList<out TabItem>) {
        tabs.clear()
        tabs.addAll(data)
        buildTabs()
    }

    fun setTabData(data: List<TabItem>, activity: FragmentActivity?, containerId: Int, fragments: List<Fragment>) {
        this.activity = activity
        this.containerId = containerId
        this.fragments = fragments
        val manager = activity?.supportFragmentManager
        if (manager != null) {
            // committed, not run at once: the caller may be inside a fragment transaction itself
            val transaction = manager.beginTransaction()
            fragments.forEachIndexed { i, fragment ->
                if (!fragment.isAdded) {
                    transaction.add(containerId, fragment)
                }
                if (i == currentTab) transaction.show(fragment) else transaction.hide(fragment)
            }
            transaction.commitAllowingStateLoss()
        }
        tabs.clear()
        tabs.addAll(data)
        buildTabs()
    }

    /** setTabData(titles, activity, containerId, fragments) */
    fun k(data: List<TabItem>, activity: FragmentActivity?, containerId: Int, fragments: List<Fragment>) =
        setTabData(data, activity, containerId, fragments)

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        selectListener = listener
    }

    fun setOnTabChangeListener(listener: () -> Unit) {
        changeListener = listener
    }

    val tabCount: Int get() = tabs.size

    private fun buildTabs() {
        removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val view = TextView(context)
            view.text = tab.getTabTitle()
            view.gravity = Gravity.CENTER
            view.setPadding(24, 12, 24, 12)
            view.setOnClickListener { onTabClick(index) }
            addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        updateTabs()
    }

    private fun onTabClick(index: Int) {
        if (index == currentTab) {
            selectListener?.onTabReselect(index)
            return
        }
        val listener = changeListener
        if (listener != null && !l0) {
            listener()
            return
        }
        currentTab = index
        selectListener?.onTabSelect(index)
    }

    private fun showFragment(index: Int) {
        val manager = activity?.supportFragmentManager ?: return
        if (fragments.isEmpty() || manager.isDestroyed) return
        val transaction = manager.beginTransaction()
        fragments.forEachIndexed { i, fragment ->
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    private fun updateTabs() {
        for (i in 0 until childCount) {
            val view = getChildAt(i) as? TextView ?: continue
            view.isSelected = i == currentTab
            view.setTextColor(if (i == currentTab) Color.BLACK else Color.GRAY)
        }
    }
}

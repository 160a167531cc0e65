package com.evtevex.utils.widget.gridviewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * A ViewPager of [fragments]; the second argument holds the page titles (the tab labels), or null
 * for untitled pages.
 */
class CoreViewPagerAdapter(
    fm: FragmentManager,
    lifecycle: List<String>? = null,
    private val fragments: List<Fragment>,
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = lifecycle

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)
}

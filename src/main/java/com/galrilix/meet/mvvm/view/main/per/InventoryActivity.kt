/*
 * Shows three record lists as pages of a MyViewPager, with a SlideIndicator tab strip labelled
 * from titles. tabIndex, filled by ARouter through @Autowired, picks the page that is selected
 * first.
 */
package com.galrilix.meet.mvvm.view.main.per

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.galrilix.meet.mvvm.view.main.fragment.DhInventoryFragment
import com.galrilix.meet.mvvm.view.main.fragment.JbInventoryFragment
import com.galrilix.meet.mvvm.view.main.fragment.JfInventoryFragment
import com.galrilix.meet.mvvm.vm.InventoryViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.widget.tabpager.MyViewPager
import com.evtevex.utils.widget.tabpager.SlideIndicator

@Route(path = "/YFFS/InventoryActivity")
class InventoryActivity :
    BaseVmActivity<InventoryViewModel>(R.layout.activity_per_inventory) {
    /**
     * Defaults to 0, the first page, when no value is injected.
     */
    @JvmField
    @Autowired
    var tabIndex = 0
    private val viewPager by lazy {
        findViewById<MyViewPager>(R.id.viewpager)
    }
    private val slideIndicator by lazy {
        findViewById<SlideIndicator>(R.id.slide)
    }
    /**
     * Its size, 3, is the page count the adapter reports, so every entry needs a fragment in
     * getItem.
     */
    private var titles = arrayListOf<String>("积分清单", "金币清单", "兑换记录")
    /**
     * Each fragment is created on first use and then reused, so the adapter gets the same instance
     * every time it asks for a page.
     */
    private val jfFragment by lazy {
        JfInventoryFragment.newInstance()
    }
    private val jbFragment by lazy {
        JbInventoryFragment.newInstance()
    }
    private val dhFragment by lazy {
        DhInventoryFragment.newInstance()
    }


    /**
     * Built when the activity is constructed. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the
     * visible page reach RESUMED, while the others stay STARTED.
     */
    private val mAdapter = object : FragmentPagerAdapter(
        supportFragmentManager,
        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getCount(): Int = titles.size
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    jfFragment
                }
                1 -> {
                    jbFragment
                }
                else -> {
                    dhFragment
                }
            }
        }
    }

    override fun initObserver() {
    }

    override fun initData() {

    }

    override fun initView() {
        // The adapter is set first so that the indicator and the currentItem call both see the
        // three pages.
        viewPager.adapter = mAdapter
        slideIndicator.setViewPager(viewPager, titles)
        viewPager.currentItem = tabIndex
    }
}

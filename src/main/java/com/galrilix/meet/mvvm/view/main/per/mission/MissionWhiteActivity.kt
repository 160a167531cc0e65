/*
 * Sets up a two-tab ViewPager and selects the first tab. The titles pair by index with a new-user
 * fragment and a daily fragment, and the activity loads no data itself.
 */
package com.galrilix.meet.mvvm.view.main.per.mission

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galrilix.meet.mvvm.vm.MissionWhiteViewModel
import com.garsaren.citymet.R
import com.evtevex.tablayout.SlidingTabLayout
import com.evtevex.utils.base.BaseVmActivity

class MissionWhiteActivity :BaseVmActivity<MissionWhiteViewModel>(R.layout.activity_mission_white) {

    private var titles = arrayOf("新手任务","每日任务")
    private val fragments = arrayListOf<Fragment>()

    private fun setupTabs() {
        // The list is rebuilt only when it does not hold exactly two fragments, so calling
        // setupTabs again reuses the existing ones instead of adding more.
        if(fragments.size != 2){
            fragments.clear()
            fragments.add(MissionWhiteFragmentNewUser.newInstance())
            fragments.add(MissionWhiteFragmentDay.newInstance())
        }
        findViewById<SlidingTabLayout>(com.galrilix.meet.R.id.stl).run {
            // The order of titles must match the order of fragments, because the tab layout pairs
            // them by index.
            setViewPager(this@MissionWhiteActivity.findViewById<ViewPager>(com.galrilix.meet.R.id.vp),titles,this@MissionWhiteActivity,fragments)
            currentTab = 0
        }
    }

    override fun initView() {
        setupTabs()
    }

    override fun initData() {

    }

    override fun initObserver() {

    }
}

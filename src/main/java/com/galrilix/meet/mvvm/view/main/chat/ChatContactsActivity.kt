/*
 * Hosts three contact list pages (follow, friends, fans) in a ViewPager driven by a TabLayout. It
 * opens on the page given by the select_index extra, which defaults to 0.
 */
package com.galrilix.meet.mvvm.view.main.chat

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.galrilix.meet.mvvm.vm.ChatContactsViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.widget.gridviewpager.CoreViewPagerAdapter

class ChatContactsActivity : BaseVmActivity<ChatContactsViewModel>(R.layout.activity_chat_contacts) {
    /**
     * 列表页面
     */
    private val viewPager: ViewPager by lazy { findViewById(R.id.view_pager) }

    /**
     * 页面切换tab
     */
    private val tabLayout:TabLayout by lazy { findViewById(R.id.tab_layout) }

    /**
     * The adapter pairs titles with fragments by position, so both lists must keep the same order
     * and length.
     */
    private var titles: ArrayList<String> = arrayListOf("关注", "好友", "粉丝")

    /**
     * 表示 进来的时候选中的页面位置
     *
     * 默认选中为第0位
     */
    private val defaultSelectIndex: Int by lazy { intent.getIntExtra("select_index", 0) }

    private val fragments: ArrayList<Fragment> by lazy {
        val tempFragment = ArrayList<Fragment>()
        tempFragment.add(ImFragmentFollow.newInstance())
        tempFragment.add(ImFragmentContact.newInstance())
        tempFragment.add(ImFragmentFans.newInstance())
        tempFragment
    }

    override fun initData() {

    }

    override fun initView() {
        // A limit equal to the page count keeps all three fragments alive while the user switches
        // tabs.
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = CoreViewPagerAdapter(supportFragmentManager, titles, fragments)
        tabLayout.setupWithViewPager(viewPager, true)
        viewPager.setCurrentItem(defaultSelectIndex, true)
    }

    override fun initObserver() {

    }
}

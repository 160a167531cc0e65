/*
 * Hosts a two-tab moments screen in which a CommonTabLayout switches between a recommend child and
 * a nearby child. Both children are built once by createFragments and share one lazily created
 * RecycledViewPool. Tab selection refreshes the chosen child and hides the others, while the
 * host's onHide and onRefresh reach only the child at the current tab. Activity results go to
 * every child, and block notices go only to the first. initView must run before the other
 * callbacks, since they read the list it fills.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.galrilix.meet.R as MeetR
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.view.main.InterUserBlack
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.garsaren.citymet.R
import com.evtevex.tablayout.CommonTabLayout
import com.evtevex.utils.base.BaseVmFragment2
import com.evtevex.utils.bean.TabEntity
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.FProcessUtil

import listener.OnTabSelectListener

class MomentsFragment : BaseVmFragment2<MomentsViewModel>(),
    OnTabSelectListener, InterHomeFragmentVisibleChange, InterUserBlack {

    /**
     * One pool is handed to both children, so their lists can reuse each other's view holders. It
     * is created on first access.
     */
    private val pool by lazy { RecyclerView.RecycledViewPool() }
    private var tabEntities: ArrayList<TabEntity> = ArrayList<TabEntity>().apply {
        add(TabEntity("推荐"))
        add(TabEntity("关注"))
    }
    private val fragments = ArrayList<Fragment>()
    private fun initNewMomentsButton() {
        view?.findViewById<TextView>(MeetR.id.iv_new_moments)!!.setOnClickListener(::onNewMomentsClick)
    }

    private fun onNewMomentsClick(view: View) {
        CheckUtil.checkFastClick()
        RouterManager.openPiazzaDynamicSendActivity(FProcessUtil.getTopActivity(), 305)
    }

    /**
     * The list is rebuilt only when it does not hold exactly two entries, so repeated initView
     * calls reuse the same child instances; a partial list is cleared first.
     */
    private fun createFragments(): ArrayList<Fragment> {
        if (fragments.size != 2) {
            fragments.clear()
            fragments.add(MomentsFragmentRecommend.newInstance().also {
                it.setRecycledViewPool(getRecycledViewPool())
            })
            fragments.add(MomentsFragmentNearby.newInstance().also {
                it.setRecycledViewPool3(getRecycledViewPool())
            })
        }
        return fragments
    }

    fun refreshData() {
        (fragments.get(0) as MomentsFragmentRecommend).scrollToTop()
        if (fragments.size > 1)
            (fragments.get(1) as MomentsFragmentNearby).scrollToTop()

    }

    fun getRecycledViewPool(): RecyclerView.RecycledViewPool {
        return pool
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_moments
    }

    override fun initObserver() {
    }

    override fun notifyUserBlocked(uid: String) {
        if (fragments.size > 0)
            (fragments[0] as? InterUserBlack)?.notifyUserBlocked(uid)
    }

    override fun initView() {
        // Sizes the spacer view to the status bar height so the tabs sit below it.
        view?.findViewById<View>(R.id.vv_status)?.layoutParams?.height = BarUtils.getStatusBarHeight()
        view?.findViewById<CommonTabLayout>(MeetR.id.ctl_moments)!!
            .setTabData(
                tabEntities,
                activity,
                R.id.fl_moments,
                createFragments()
            )
        // Tab 0 is set before this fragment registers as listener, so this first selection does
        // not pass through onTabSelect.
        view?.findViewById<CommonTabLayout>(MeetR.id.ctl_moments)!!.currentTab = 0
        view?.findViewById<CommonTabLayout>(MeetR.id.ctl_moments)!!.setOnTabSelectListener(this)

        initNewMomentsButton()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in fragments)
            fragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onTabSelect(position: Int) {
        // With two children and position 1, child 0 gets onHide and child 1 gets onRefresh.
        for (index in 0..(fragments.size - 1)) {
            if (index == position)
                (fragments[index] as? InterHomeFragmentVisibleChange)?.onRefresh()
            else
                (fragments[index] as? InterHomeFragmentVisibleChange)?.onHide()
        }
    }

    override fun onTabReselect(position: Int) {
        if (position < fragments.size)
            (fragments.get(position) as? InterHomeFragmentVisibleChange)?.onShow()
    }

    override fun onShow() {

    }

    override fun onHide() {
        // Falls back to -1 when the view is gone, which ends the call early.
        val index = view?.findViewById<CommonTabLayout>(MeetR.id.ctl_moments)?.currentTab ?: -1
        if (index < 0)
            return

        if (fragments.size > index) {
            (fragments.get(index) as? InterHomeFragmentVisibleChange)?.onHide()
        }
    }

    override fun onRefresh() {
        val index = view?.findViewById<CommonTabLayout>(MeetR.id.ctl_moments)?.currentTab ?: -1
        if (index < 0)
            return
        // An index past the list's end, for example before initView runs, is ignored.
        if (fragments.size > index) {
            (fragments.get(index) as? InterHomeFragmentVisibleChange)?.onRefresh()
        }
    }


}

/*
 * Hosts the home screen's two tabs, a recommendation list and an appearance list whose variant
 * depends on the user's sex value, inside a non-swipeable pager driven by a sliding tab bar. Tab
 * changes, parent visibility callbacks and block notices are forwarded to child fragments that
 * implement the matching interfaces. New IM messages arriving over RxBus feed a floating message
 * strip that starts and stops with the page. initView must run before onTabSelect, onHide or
 * onRefresh can reach the tab bar in the inflated view; the fragment list is built lazily on first
 * use and then kept.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.a
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.g0_2
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfoUtil
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.view.main.InterUserBlack
import com.galrilix.meet.mvvm.view.main.per.mission.MissionActivity
import com.galrilix.meet.mvvm.vm.HomeViewModel
import com.galrilix.meet.widget.autoscroll.floatingmsg.FloatingMsgView
import com.evtevex.tablayout.SlidingTabLayout
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.widget.NoScrollViewPager
import com.evtevex.utils.widget.bitmaptransformation.GlideUtil

import listener.OnTabSelectListener

class HomeFragment : BaseVmFragment<HomeViewModel>(), OnTabSelectListener,
    InterHomeFragmentVisibleChange, InterUserBlack {
    /**
     * Built on first access and handed only to the recommendation tab, so that list can reuse item
     * views from this pool.
     */
    val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }
    /**
     * Built once, on first read. Index 0 is always the recommendation fragment and index 1 the
     * appearance fragment: a sex value of "2" selects HomeFragmentAppearanceWoman, and anything
     * else, including null, selects HomeFragmentAppearance. Later code relies on these fixed
     * positions.
     */
    val fragments by lazy {
        val list: ArrayList<Fragment> = ArrayList()
        HomeFragmentRecommend.newInstance().apply {
            setRecycledViewPool2(recycledViewPool)
        }.run {
            list.add(this)
        }
        if ("2" == UserManager.getUserSex()) {
            list.add(HomeFragmentAppearanceWoman.newInstance())
        } else {
            list.add(HomeFragmentAppearance.newInstance())
        }

        list
    }
    private var floatingMsgView: FloatingMsgView? = null
    //重新显示时是否恢复 tv_signboard
    private var signboardEnabled = true
    /**
     * Holds one title here; initView appends the second so the titles line up with the two
     * fragments.
     */
    private var mTitles: ArrayList<String> = arrayListOf("推荐")

    /**
     * Runs after the property initializers and so overrides the true default; for the three listed
     * package names the signboard is never restored in onHiddenChanged.
     */
    init {
        signboardEnabled = !listOf(
            AppConstants.MAJIA.CITYMET,
            AppConstants.MAJIA.NIGHTLOVE,
            AppConstants.MAJIA.FOREGATHER
        ).contains(AppConstants.pName())
    }

    /**
     * Only the recommendation fragment at index 0 is told about the block; the appearance tab is
     * not notified.
     */
    override fun notifyUserBlocked(uid: String) {
        if (fragments.size > 0) {
            val obj = fragments[0]
            if (obj is InterUserBlack) {
                obj.notifyUserBlocked(uid)
            }
        }
    }

    override fun getLayoutId(): Int {
        return com.garsaren.citymet.R.layout.fragment_home
    }

    override fun initView() {
        //埋点
        BuryingPointManager.basePoint("u_index_loading", 0, "")
        floatingMsgView = view?.findViewById<FloatingMsgView>(com.garsaren.citymet.R.id.fl_msg)

        mTitles.add("视频专区")

        // Binds the pager, titles and fragment list together, so mTitles must already hold both
        // titles by this point.
        requireView().findViewById<SlidingTabLayout>(R.id.ctl)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.vp), mTitles.toTypedArray(), activity, fragments)
        requireView().findViewById<SlidingTabLayout>(R.id.ctl).setOnTabSelectListener(this)
        requireView().findViewById<SlidingTabLayout>(R.id.ctl).currentTab = 0
        // Swiping is turned off, so pages change only through the tab bar, which calls
        // onTabSelect.
        requireView().findViewById<NoScrollViewPager>(R.id.vp).setScroll(false)
        requireView().findViewById<NoScrollViewPager>(R.id.vp).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Only the woman appearance variant gets onPageShown, and only when its page at
            // position 1 is selected; the other variant is refreshed through onTabSelect instead.
            override fun onPageSelected(position: Int) {
                if (fragments.size > 1 && fragments[1] is HomeFragmentAppearanceWoman) {
                    val f = fragments[1] as HomeFragmentAppearanceWoman

                    if (position == 1) {
                        f.onPageShown()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        GlideUtil.setTouchDelegate(requireView().findViewById<View>(R.id.iv_rank), 50)
        GlideUtil.setTouchDelegate(requireView().findViewById<View>(R.id.iv_mission), 50)
        requireView().findViewById<View>(R.id.iv_rank).setOnClickListener2 {
            RouterManager.h5Activity(
                null,
                "app/rankList/index.html",
                "",
                "",
                0,
                type = "999",
                isFullScreen = true
            )
        }

        requireView().findViewById<View>(R.id.iv_mission).setOnClickListener2 {
            BuryingPointManager.basePoint("u_Task_Center", 0, "")
            //打开任务中心
            a.v(MissionActivity::class.java)
        }

        // The three switches are read once here, so later changes to them do not alter the icons
        // until initView runs again.
        val open_audio_speed: Boolean = CommonResourceBean.isOpenAudioSpeed
        val open_video_speed: Boolean = CommonResourceBean.isOpenVideoSpeed
        val open_10_second_speed: Boolean = CommonResourceBean.isOpen10Speed

        // Each package name picks its own rule for the rank and mission icons; any other package
        // leaves both as the layout declares them.
        when (AppConstants.pName()) {
            AppConstants.MAJIA.MEET,
            AppConstants.MAJIA.NIGHTLOVE,
            AppConstants.MAJIA.CITYMET -> {
                requireView().findViewById<ImageView>(R.id.iv_rank).visibility =
                    View.VISIBLE //排行榜
                if (UserManager.isFemale()) {
                    requireView().findViewById<ImageView>(R.id.iv_mission).visibility =
                        View.GONE //任务中心
                } else {
                    requireView().findViewById<ImageView>(R.id.iv_mission).visibility =
                        View.VISIBLE //任务中心
                }
            }
            // The five clauses rule out all-off, all-on and each single-on case, leaving exactly
            // two on. Example: with audio and video on and 10-second off, every clause is true and
            // the rank icon is hidden; with only audio on, the last clause fails and the icon
            // shows.
            AppConstants.MAJIA.ASJY -> {

                requireView().findViewById<ImageView>(R.id.iv_mission).visibility = View.GONE

                //恰好两个开关打开时隐藏排行榜
                requireView().findViewById<ImageView>(R.id.iv_rank).visibility =
                    if ((!open_audio_speed || !open_video_speed || !open_10_second_speed)
                        && (open_audio_speed || open_video_speed || open_10_second_speed)
                        && (open_audio_speed || open_video_speed || !open_10_second_speed)
                        && (open_audio_speed || !open_video_speed || open_10_second_speed)
                        && (!open_audio_speed || open_video_speed || open_10_second_speed)
                    ) View.GONE else View.VISIBLE
            }

            // Hidden when all three are on, or when at least one is on and none of the single-on
            // cases applies, which means two or more on. Example: with only video on, the third
            // clause fails and the icon shows; with video and 10-second on, it is hidden.
            AppConstants.MAJIA.NEARBYAPPOINTMENT -> {

                requireView().findViewById<ImageView>(R.id.iv_mission).visibility = View.GONE

                //至少两个开关打开时隐藏排行榜
                requireView().findViewById<ImageView>(R.id.iv_rank).visibility =
                    if (open_audio_speed && open_video_speed && open_10_second_speed
                        || (open_audio_speed || open_video_speed || open_10_second_speed)
                        && (open_audio_speed || open_video_speed || !open_10_second_speed)
                        && (open_audio_speed || !open_video_speed || open_10_second_speed)
                        && (!open_audio_speed || open_video_speed || open_10_second_speed)
                    ) View.GONE else View.VISIBLE

            }

            else -> {
            }
        }

        //保存导航栏高度
        b0_2.c().m("sp_key_navigation_bar_height", e_2.d())
    }

    /**
     * Handled on the main thread, so the floating view can be touched directly.
     */
    @Subscribe(tags = [Tag("tag_page_im_new_msg_home")], thread = EventThread.MAIN_THREAD)
    fun newMessage(message: V2TIMMessage?) {
        // Messages are dropped while this fragment is not visible rather than queued for later.
        if (!isVisible) {
            return
        }
        //没有发送者的消息不显示
        if (g0_2.e(message?.userID)) {
            return
        }
        floatingMsgView?.let {
            // Because let is inline, a null message info returns from the whole handler and
            // nothing is added.
            val info = MessageInfoUtil.createMessageInfo(message) ?: return
            it.addMessage(info)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On becoming visible again, the signboard is shown only if restoring is enabled and the
        // first tab is current; a missing view yields -1 and skips the restore.
        if (!hidden){
            if (!signboardEnabled) {
                return
            }
            if ((view?.findViewById<SlidingTabLayout>(R.id.ctl)?.currentTab ?: -1) == 0) {
                if ((view?.findViewById<TextView>(R.id.tv_signboard)?.visibility ?: -1) == View.GONE) {
                    view?.findViewById<TextView>(R.id.tv_signboard)?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initObserver() {
    }

    /**
     * Returns true unconditionally; newMessage depends on this fragment being registered with
     * RxBus.
     */
    override fun isRegisteRxbus(): Boolean {
        return true
    }

    override fun onTabSelect(position: Int) {
        requireView().findViewById<SlidingTabLayout>(R.id.ctl).currentTab = position

        // Tab 1 hides the signboard; it comes back only through onHiddenChanged while tab 0 is
        // current.
        if (position == 1) {
            if (requireView().findViewById<TextView>(R.id.tv_signboard).visibility == View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tv_signboard).visibility = View.GONE
        }

        // The child at the selected position gets onRefresh and every other child gets onHide, so
        // only the selected tab stays active; children not implementing the interface are skipped.
        for (i in fragments.indices) {
            var fm = fragments.get(i)
            var f = fm as? InterHomeFragmentVisibleChange
            if (i == position) {
                f?.onRefresh()
            } else {
                f?.onHide()
            }
        }
    }

    override fun onTabReselect(position: Int) {
    }

    override fun onHide() {
        // A missing view or tab bar gives -1, so nothing is forwarded; the size check guards
        // against a tab index beyond the fragment list.
        val currentTab = view?.findViewById<SlidingTabLayout>(R.id.ctl)?.currentTab ?: -1
        if (currentTab < 0) {
            return
        }
        if (fragments.size > currentTab) {
            val fm = fragments.get(currentTab)
            var f = fm as? InterHomeFragmentVisibleChange
            f?.onHide()
        }

        // The floating message strip is paused along with the child, and onRefresh restarts it.
        floatingMsgView?.stop()
    }

    override fun onShow() {
    }

    override fun onRefresh() {
        val currentTab = view?.findViewById<SlidingTabLayout>(R.id.ctl)?.currentTab ?: -1
        if (currentTab < 0) {
            return
        }
        if (fragments.size > currentTab) {
            val fm = fragments.get(currentTab)
            var f = fm as? InterHomeFragmentVisibleChange
            f?.onRefresh()
        }

        floatingMsgView?.start()
    }

    /**
     * The cast at index 0 holds because that slot is fixed to the recommendation fragment. Only
     * the non-woman appearance variant is refreshed; the woman variant is left untouched.
     */
    fun refreshData() {
        (fragments[0] as HomeFragmentRecommend).scrollToTop()
        if (fragments.size>1&&fragments[1] is HomeFragmentAppearance)
            (fragments[1] as HomeFragmentAppearance).refreshData()
    }
}

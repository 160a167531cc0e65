/*
 * Builds the home screen's two tabs: a recommendation tab and a second tab chosen by the user's
 * sex. Both are passed, with binding.flCard's id, to ctlTab. initBaseView may queue CoinDialogBean
 * entries through DialogUtils and wires the ranking image and the mission icon. When the tab
 * changes, a non-VIP user gets another bean queued, while a VIP user gets ctlTab.l0 set to true.
 * onResume resyncs l0 with CommonUtils.isVip() for users whose sex is not "2", and selecting a tab
 * as a sex "2" user switches the MainActivity background color.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.galrilix.meet.databinding.FragmentHomeCardBinding
import com.galrilix.meet.mvvm.view.main.MainActivity
import com.galrilix.meet.mvvm.view.main.per.mission.MissionActivity
import com.evtevex.utils.base.CoreBaseFragment
import com.evtevex.utils.bean.CoinDialogBean
import com.evtevex.utils.bean.TabEntity
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.widget.bitmaptransformation.GlideUtil

class HomeCardFragment : CoreBaseFragment(), j7.c {

    private val binding: FragmentHomeCardBinding by lazy { FragmentHomeCardBinding.inflate(layoutInflater) }

    /**
     * Requires the fragment to be hosted by MainActivity, because any other host throws
     * ClassCastException on first use.
     */
    private val activity: MainActivity by lazy { context as MainActivity }

    override fun getBaseLayoutView(): ConstraintLayout {
        return binding.root
    }

    /**
     * This list and mList each hold two entries in matching order: index 0 for recommendations and
     * index 1 for the sex-dependent tab. Note that titles checks getUser()?.sex, while mList
     * checks getUserSex().
     */
    private val titles: List<j7.a> by lazy {
        if (UserManager.getUser()?.sex == "2") {
            arrayListOf(
                TabEntity("推荐"),
                TabEntity("视频专区"),
            )
        } else {
            arrayListOf(
                TabEntity("推荐"),
                TabEntity("颜值专区"),
            )
        }
    }
    val mList: ArrayList<Fragment> by lazy {
        val fragmentList= ArrayList<Fragment>()
        fragmentList.add(HomeCardRecommendFragment())
        if ("2" == UserManager.getUserSex()) {
            fragmentList.add(HomeFragmentAppearanceWoman.newInstance())
        }else{
            fragmentList.add(HomeCardManFragment())
        }
        fragmentList
    }


    override fun initBaseView(rootView: View) {

        // When this lookup, with key sp_key_first_enter_slide_guide and default true, returns
        // true, a bean with dialogType 9 and slideType 1 is queued.
        if (com.blankj.utilcode.util.b0.c().b("sp_key_first_enter_slide_guide",true)){
            val bean = CoinDialogBean()
            bean.dialogType=9
            bean.slideType=1
            DialogUtils.addCoinBean(bean)
        }


        binding.vvStatus.layoutParams.height = com.blankj.utilcode.util.e.e()
        binding.ctlTab.k(titles, activity, binding.flCard.id, mList)
        binding.ctlTab.currentTab = 0

        binding.ctlTab.setOnTabSelectListener(this)
        binding.ctlTab.setOnTabChangeListener {
            if (!CommonUtils.isVip()){
                val bean = CoinDialogBean()
                bean.dialogType=10
                bean.slideType=6
                DialogUtils.addCoinBean(bean)
            }else{
                // Only VIP users reach this branch; non-VIP users get a bean with dialogType 10
                // and slideType 6 queued instead.
                binding.ctlTab.l0 = true
            }
        }

        binding.imgExample.setOnClickListener2 {
            RouterManager.h5Activity(
                null,
                "app/rankList/index.html",
                "",
                "",
                0,
                null,
                "999",
                false,
                0,
                0,
                true
            )
        }


        //小小任务
        binding.ivMission.visibility= if(UserManager.isFemale()){
            View.GONE
        }else{
            View.VISIBLE
        }
        GlideUtil.setTouchDelegate(binding.ivMission,50)
        binding.ivMission.setOnClickListener2 {
            com.blankj.utilcode.util.a.v(MissionActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        //判断用户的性别
        if (UserManager.getUser()?.sex == "2") {
        } else {
            // Runs on every resume, so l0 follows the current VIP state after the user returns
            // from another screen. Users whose sex is "2" skip this branch.
            binding.ctlTab.l0 = CommonUtils.isVip()
        }
    }

    override fun onTabSelect(position: Int) {
        //判断用户的性别
        if (UserManager.getUser()?.sex == "2") {
            // The cast of mList[1] holds only because mList adds HomeFragmentAppearanceWoman at
            // index 1 for sex "2" users, and only for them.
            if (position == 1) {
                activity.setActivityBackgroundColor(com.evtevex.utils.R.color.bg_main_home_vide)
                (mList[1] as HomeFragmentAppearanceWoman).selectPackgeStudentList()
            }else{
                activity.setActivityBackgroundColor(com.evtevex.utils.R.color.bg_main_home)
            }

        }

    }

    override fun onTabReselect(position: Int) {

    }

}

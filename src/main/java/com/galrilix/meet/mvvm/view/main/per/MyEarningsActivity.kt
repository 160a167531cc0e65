/*
 * Hosts a tabbed earnings screen: a pager with one fragment per title, an indicator bound to those
 * titles, and a title bar whose right-hand action depends on the selected tab. When the user's
 * is_pack is "2", the third title is dropped and the adapter skips its fragment, so titles and
 * pages stay aligned. Benefit data loaded by the view model is pushed into two of the fragments,
 * and bus events or activity results can trigger a reload.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.MutableLiveData
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.galrilix.meet.mvvm.view.main.fragment.MeChangeGoldFragment
import com.galrilix.meet.mvvm.vm.BenifitViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.widget.bitmaptransformation.TitleBar
import com.evtevex.utils.widget.tabpager.MyViewPager
import com.evtevex.utils.widget.tabpager.SlideIndicator

/**
 * @desc: 我的收益（我的收益，提现）
 */
class MyEarningsActivity : BaseVmActivity<BenifitViewModel>(R.layout.activity_my_earnings) {

    private val viewPager by lazy { findViewById<MyViewPager>(R.id.viewpager) }
    private val slideIndicator by lazy { findViewById<SlideIndicator>(com.evtevex.utils.R.id.slide) }

    private val titleBar by lazy { findViewById<TitleBar>(R.id.title) }
    /**
     * Kept mutable because initView may remove an entry; getCount and the last-tab checks read its
     * current size.
     */
    private val titles: ArrayList<String> by lazy { arrayListOf("我的积分", "积分兑换",  "积分换现金",  "邀请收益") }

    private val myIntegralFragment by lazy { MyIntegralFragment() }

    private val integralChangeGoldFragment by lazy { MeChangeGoldFragment() }

    private val integralMoneyFragment by lazy { IntegralMoneyFragment() }

    private val myWithDrawFragment by lazy { MyWithDrawFragment() }

    /**
     * Each fragment is cached in a lazy property, so a position always yields the same instance
     * the activity also calls directly.
     */
    private val pagerAdapter: FragmentPagerAdapter =
        object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getItem(position: Int): Fragment {
                // With is_pack "2" there are three titles, so position 2 falls to else and gets
                // the withdraw fragment; otherwise position 3 does.
                if (UserManager.getUser()?.is_pack == "2"){
                    return when (position) {
                        0 -> myIntegralFragment
                        1 -> integralChangeGoldFragment
                        else -> myWithDrawFragment
                    }
                }
                return when (position) {
                    0 -> myIntegralFragment
                    1 -> integralChangeGoldFragment
                    2 -> integralMoneyFragment
                    else -> myWithDrawFragment
                }
            }
        }

    override fun initData() {
        mViewModel!!.loadBenifitInfo()
    }

    override fun initObserver() {
        // The field is replaced before observe, so this observer watches only the new instance.
        mViewModel!!.benifitLiveData = MutableLiveData()
        mViewModel!!.benifitLiveData!!.observe(this) { bean ->
            myIntegralFragment.bindBenefit(bean)
            integralChangeGoldFragment.updateBindingState(bean)
        }
    }

    override fun initView() {
        if (UserManager.getUser()?.is_pack == "2"){
            // Drops the third title; this must run before the adapter and indicator are attached,
            // so the tab count matches getItem's three-page mapping.
            titles.removeAt(2)
        }
        titleBar.setOnRightClick {
            // The invite-earnings tab is last in both layouts, so comparing with titles.size - 1
            // holds whether or not a title was removed.
            if (viewPager.currentItem == titles.size - 1) {
                //邀请明细
                com.blankj.utilcode.util.a.v(InviteIntegralDetailActivity::class.java)
            }else{
                RouterManager.openInventoryActivity(0)
            }
        }
        viewPager.adapter = pagerAdapter
        slideIndicator.setViewPager(viewPager, titles)
        slideIndicator.setOnOutPageChangeListener(object : SlideIndicator.OnOutPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Uses the same last-tab test as the click handler above, so the label matches the
                // action.
                titleBar.setRightContent(if (position == titles.size - 1) "邀请明细" else "积分清单")
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    @Subscribe(tags = [Tag("tag_page_refresh_mymy")], thread = EventThread.MAIN_THREAD)
    fun refreshUi(type: Int) {
        // Type 1 updates only the gold-exchange fragment; type 2 reloads benefit data; any other
        // value is ignored.
        when (type) {
            1 -> {
                integralChangeGoldFragment.showWechatBound()
            }

            2 -> {
                initData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go to both fragments, whatever the request code; requestCode 1 also reloads
        // benefit data.
        myWithDrawFragment.onActivityResult(requestCode, resultCode, data)
        integralMoneyFragment.onActivityResult(requestCode, resultCode, data)
        //刷新界面
        if (requestCode == 1) {
            mViewModel!!.loadBenifitInfo()
        }
    }

}

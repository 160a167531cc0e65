package com.galrilix.meet.mvvm.view.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.luck.picture.lib.PictureSelector
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.view.main.fragment.HomeCardFragment
import com.galrilix.meet.mvvm.view.main.fragment.HomeFragment
import com.galrilix.meet.mvvm.view.main.fragment.ImFragment
import com.galrilix.meet.mvvm.view.main.fragment.MomentsFragment
import com.galrilix.meet.mvvm.vm.MainViewModel
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.manager.ListenerManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.websocket.JWebSocketHelper
import com.evtevex.utils.util.update.UpdateDialog
import com.garsaren.citymet.R

/**
 * The main page that a signed-in user reaches: four tabs (home, moments, messages, me) over one
 * container, and the start-up work of its pieces (MainActivityInitOnThread1_*: banners, usage
 * report, pay status, men's fast-recommend dialog; the user-active heartbeat; the push socket, joined
 * for the signed-in user and rejoined when the network returns; the version check).
 * A tab whose page is not set in [tabFragments] does nothing when tapped.
 */
@Route(path = "/YFFS/MainActivity")
class MainActivity : BaseVmActivity<MainViewModel>(R.layout.activity_main) {

    /** The page's view model, as the pieces call it. */
    val mModel: MainViewModel? get() = mViewModel

    /** The tab pages by index: 0 home, 1 moments, 2 messages, 3 me. */
    private val tabFragments = arrayOfNulls<Fragment>(4)

    /** The tab pages that exist, in tab order. */
    val mFragments = ArrayList<Fragment>()

    private var currentIndex = -1

    private val tabIds = intArrayOf(R.id.tv_tab_home, R.id.tv_tab_moments, R.id.tv_tab_message, R.id.tv_tab_me)

    private val heartbeat = object : Runnable {
        override fun run() {
            jobUserActive1()
            window?.decorView?.postDelayed(this, USER_ACTIVE_PERIOD_MS)
        }
    }

    fun getCurrentIndex(): Int = currentIndex

    /** The page background behind the tabs (the card home changes it per tab). */
    override fun setActivityBackgroundColor(colorRes: Int) {
        window.decorView.setBackgroundColor(ContextCompat.getColor(this, colorRes))
    }

    override fun initView() {
        setTitleGone()
        UserActiveTracker.register(application, this)
        tabFragments[0] = if (CommonResourceBean.isOpenCardHome()) HomeCardFragment() else HomeFragment()
        tabFragments[1] = MomentsFragment()
        tabFragments[2] = ImFragment()
        tabFragments[3] = meFragment2()
        val transaction = supportFragmentManager.beginTransaction()
        tabFragments.forEach { fragment ->
            if (fragment != null) {
                mFragments.add(fragment)
                transaction.add(R.id.fl_main, fragment).hide(fragment)
            }
        }
        transaction.commitNow()
        tabIds.forEachIndexed { index, id -> findViewById<View>(id).setOnClickListener { selectTab(index) } }
        selectTab(0)
    }

    override fun initObserver() {
        mModel?.homeList = MutableLiveData()
        mModel?.idsList = MutableLiveData()
        // the ids are posted right after the list: the dialog opens with both
        mModel?.idsList?.observe(this) { showFastRecommend(mModel?.homeList?.value) }
        mModel?.imageUrl = MutableLiveData()
        mModel?.imageUrl?.observe(this) { url ->
            UserManager.getUser()?.let {
                it.head_portrait = url
                UserManager.cacheUserInfo(it)
            }
        }
    }

    override fun initData() {
        initOnThread1_1()
        initOnThread1_2()
        initOnThread1_3()
        initOnThread1_4()
        initOnThread1_5()
        initOnThread1_6()
        heartbeat.run()
        ListenerManager.initNetOfflineListener()
        JWebSocketHelper.reconnect()
        UpdateDialog.checkVersion(this, MainActivityCheckVersion1())
    }

    /** Shows tab [index]: the old page is told it is hidden, the new one to refresh; home again scrolls up and reloads. */
    fun selectTab(index: Int) {
        val target = tabFragments.getOrNull(index) ?: return
        if (index == currentIndex) {
            (target as? HomeFragment)?.refreshData()
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        tabFragments.getOrNull(currentIndex)?.let {
            transaction.hide(it)
            (it as? InterHomeFragmentVisibleChange)?.onHide()
        }
        transaction.show(target).commitNowAllowingStateLoss()
        currentIndex = index
        tabIds.forEachIndexed { i, id -> findViewById<TextView>(id).isSelected = i == index }
        (target as? InterHomeFragmentVisibleChange)?.onRefresh()
    }

    private fun showFastRecommend(list: List<HomeListBean.Data>?) {
        if (list.isNullOrEmpty() || isFinishing) return
        DialogHomeRecommand(this, list, mModel?.idsList?.value) { ids ->
            mModel?.loadRecommendByIds(ids)
        }.show()
    }

    /**
     * A picture picked for request 3000 (the avatar the men's guidance asks for) is uploaded and set;
     * other results (a moment posted, changed or removed) go to the moments tab that asked.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_AVATAR) {
            tabFragments[1]?.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode != Activity.RESULT_OK) return
        val media = PictureSelector.obtainMultipleResult(data).firstOrNull() ?: return
        val path = media.cutPath ?: media.compressPath ?: media.path ?: return
        DialogMaker.showProgressDialog(this)
        WcsUpLoadFileHelper.upload(this, path, MainActivityUploadFile1(REQUEST_AVATAR, this))
    }

    override fun onDestroy() {
        window?.decorView?.removeCallbacks(heartbeat)
        super.onDestroy()
    }

    companion object {
        const val REQUEST_AVATAR = 3000
        const val USER_ACTIVE_PERIOD_MS = 60_000L
    }
}

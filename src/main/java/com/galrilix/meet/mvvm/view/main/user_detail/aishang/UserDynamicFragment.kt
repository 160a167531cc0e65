/*
 * Shows one user's moments in a pull-to-refresh list on a profile page. The user comes from the
 * "user" argument set by newInstance and read in onCreate, and its uid goes to
 * MomentsViewModel.loadMomentsPage: true requests the first page and false requests the next one.
 * Results come back through two LiveData fields that initObserver creates and observes. A refresh
 * result replaces the list, or swaps in BaseEmptyAdapter when it is empty, and a page result is
 * appended. Edits made on other screens arrive through onActivityResult, either directly or
 * forwarded from the RxBus tag, and update, remove or insert single items.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.aishang

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import a6.f
import c6.h
import com.blankj.utilcode.util.s
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.garsaren.citymet.R
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaAdapter
import com.galrilix.meet.mvvm.view.main.moments.MomentsEvent
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.galrilix.meet.utils.VideoAutoPlayHelper
import com.evtevex.utils.base.BaseEmptyAdapter
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.OnActivityResultBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.manager.UserManager
import kotlinx.android.synthetic.main.fragment_user_moment.*

class UserDynamicFragment : BaseVmFragment<MomentsViewModel>(), h {

    // Null until onCreate reads the arguments; a null uid is still passed on to loadMomentsPage.
    var userInfo: UserInfoBean? = null

    private val list: MutableList<MomentsBean> = mutableListOf()

    // Built on first access, so mViewModel must already be set by the time anything touches the
    // adapter.
    val adapter: PiazzaAdapter by lazy {
        PiazzaAdapter(mViewModel,  this, true).apply {
            data = list
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_moment

    override fun initView() {
        // initRefresh runs first because the scroll listener casts rv_list's layout manager to
        // LinearLayoutManager, which initRefresh installs when no adapter is set yet.
        initRefresh()
        addScrollListener()
    }

    private fun addScrollListener() {
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The visible positions are handed to the helper only when scrolling stops, not on
                // every scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 滑动结束时触发
                    // 获取 LayoutManager 并检查可见 Item
                    val layoutManager = rv_list.layoutManager as LinearLayoutManager
                    val firstVisible = layoutManager.findFirstVisibleItemPosition()
                    val lastVisible = layoutManager.findLastVisibleItemPosition()
                    VideoAutoPlayHelper().playVisibleVideos(recyclerView, firstVisible, lastVisible)
                }
            }
        })
    }

    override fun initData() {
        if (!srl_refresh.c()) srl_refresh.e()
    }

    override fun initObserver() {
        // Fresh LiveData objects are assigned before observing, because the observe calls use safe
        // calls and would attach nothing to a null field.
        mViewModel?.refreshMomentsLiveData = MutableLiveData()
        mViewModel?.moreMomentsLiveData = MutableLiveData()
        //加注监听事件--查看更新状态
        observeRefreshMoments()
        //翻页
        observeMoreMoments()
        //更新朋友圈事件
        MomentsEvent.initMomentsObserver(this, mViewModel, adapter)
    }

    /**刷新事件**/
    private fun observeRefreshMoments() {
        mViewModel.refreshMomentsLiveData?.observe(this) { list ->
            if (list.isNullOrEmpty()) {
                // An empty or null result replaces the real adapter, so the non-empty branch below
                // must put it back before setting the list.
                rv_list.adapter = BaseEmptyAdapter()//设置 空页面
                srl_refresh?.M(false) //禁用下拉刷新
            } else {
                if (rv_list.adapter is BaseEmptyAdapter) {
                    rv_list.adapter = adapter
                }
                adapter.setList(list)
                srl_refresh?.M(true)//启用下拉刷新
            }
        }
    }

    private fun observeMoreMoments() {
        /** 2、翻页事件 **/
        mViewModel.moreMomentsLiveData?.observe(this){
            // An empty or null page adds nothing; a non-empty one is appended after the current
            // items.
            if (it.isNullOrEmpty()) srl_refresh.d() else adapter.addData(it)
        }
    }

    /**初始化下拉刷新**/
    fun initRefresh() {
        srl_refresh.Q(this)
        val recyclerView = rv_list
        // The list is set up only when it has no adapter, so a repeated call keeps whatever
        // adapter, real or empty, is already attached.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = adapter
        }
    }

    /**1、下拉刷新**/
    override fun e(refreshLayout: f) { loadMoments() }

    // Requests the next page for the same uid; its result arrives in observeMoreMoments.
    override fun s(refreshLayout: f) {
        mViewModel.loadMomentsPage(userInfo?.uid, false)
    }

    /** 首先进来请求数据 **/
    fun loadMoments() {
        //第一次 进来没有数据 请求接口
        mViewModel.loadMomentsPage(userInfo?.uid,true)
    }

    /** Empties the list before the profile reloads it. */
    fun clearData() {
        list.clear()
        // The adapter is bound to rv_list, which lives in the view, so notifying is skipped until
        // a view exists.
        if (view != null) adapter.notifyDataSetChanged()
    }

    /** Reloads the first page once the page is shown (before that, [initData] loads it). */
    fun loadData(refresh: Boolean, restoreStatus: Boolean) {
        // Both parameters are ignored, and without a view the call does nothing.
        if (view != null) loadMoments()
    }

    /**
     * 请求是否有更多数据 - 暂时没用
     */
    fun updateRefreshState(success: Boolean, enableLoadMore: Boolean) {
        srl_refresh.N(success)
        srl_refresh.h(enableLoadMore)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 304 and 305 carry a "moment" extra and a "del" flag. For example, if the moment's
        // id is found at index 2 of list, del true removes it and del false replaces item 2. If
        // the id is not found and del is false, the moment is inserted at the top.
        if (resultCode == 304 || resultCode == 305) {
            val isDel = data!!.getBooleanExtra("del", false)
            val mb = data.getParcelableExtra<MomentsBean>("moment")
            val id = mb?.id
            /**找到这个更新的一致性**/
            val index = list.indexOfFirst { it.id == id }
            if (index >= 0) {//找到对应的数据
                if (isDel){
                    adapter.remove(mb!!)
                } else mb?.let { adapter.setData(index, it) }
                return
            }
            if (!isDel) {
                if (list.size < 1) onLoadSuccess(false, false)
                // If the empty adapter is showing, the real one is restored first so that the
                // inserted item is visible.
                if (rv_list?.adapter is BaseEmptyAdapter) {
                    rv_list.adapter = adapter
                    srl_refresh?.M(true)//启用下拉刷新
                }
                adapter.addData(0, mb!!)
            }
            return
        }
        // Code 311 carries only the moment id, as a string under "data", and removes that item.
        if (resultCode == 311){
            val value = data?.getStringExtra("data")
            adapter.removeMomentById(value)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            userInfo = it .getParcelable("user")
        }
    }

    @Subscribe(tags = [Tag("tag_on_activity_result_user_moments")], thread = EventThread.MAIN_THREAD)
    fun onEventActivityResult(any: Any?) {
        s.w("onEvent: $any")
        if (any !is OnActivityResultBean) return
        val uid = userInfo?.uid
        // Forwards only when this profile's uid equals UserManager's user id, or for code 311,
        // which applies to any profile.
        if (uid == UserManager.getUserId() || any.resultCode == 311) {
            val resultBean = any
            onActivityResult(resultBean.requestCode, resultBean.resultCode, resultBean.data)
        }
    }

    override fun isRegisteRxbus(): Boolean = true

    override fun isNeedReload(): Boolean = false

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the page is shown again with no items, it takes the same start path as initData.
        if (!hidden && list.size < 1) {
            if (!srl_refresh.c()) srl_refresh.e()
        }
    }

    companion object {

        fun newInstance(param: UserInfoBean): UserDynamicFragment = UserDynamicFragment().apply {
            arguments = Bundle().apply {
                // The key must match the one read in onCreate.
                putParcelable("user", param)
            }
        }
    }
}

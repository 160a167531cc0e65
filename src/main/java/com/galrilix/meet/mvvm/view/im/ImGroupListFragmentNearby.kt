/*
 * Shows a paged list of HomeListBean.Data rows from HomeViewModel, with no type argument and no
 * item click handling. Refresh calls loadHomeList(true) and load-more calls loadHomeList(false).
 * Results arrive through recommendList, which replaces the adapter's rows, and moreRecommendList,
 * which appends them or calls srl_refresh.d() when a page is empty. The layout and RecyclerView
 * setup match the ranking fragment.
 */
package com.galrilix.meet.mvvm.view.im

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import a6.f_2
import c6.h_2
import com.bumptech.glide.Glide
import com.galrilix.meet.mvvm.view.main.adapter.HomeListAdapter
import com.galrilix.meet.mvvm.vm.HomeViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.HomeListBean
import kotlinx.android.synthetic.main.fragment_home_list.*

/**
 *   描述：附近群聊
 */
class ImGroupListFragmentNearby : BaseVmFragment<HomeViewModel>(), h_2 {

    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private val groupList: MutableList<HomeListBean.Data> = mutableListOf()
    // setHasStableIds is called here, before initView attaches the adapter, because RecyclerView
    // refuses the change once observers are registered.
    private val adapter: HomeListAdapter =
        HomeListAdapter(groupList, false).apply {
            setHasStableIds(true)
        }

    private fun observeRecommendData() {
        // Fresh LiveData objects are assigned before observing, so this fragment watches the
        // instances these properties hold afterwards.
        mViewModel.recommendList = MutableLiveData()
        mViewModel.recommendList?.observe(this) { list -> updateList(list) }
        mViewModel.moreRecommendList = MutableLiveData()
        mViewModel.moreRecommendList?.observe(this) { list -> onMoreDataLoaded(list) }
    }

    private fun updateList(list: List<HomeListBean.Data>?) {
        adapter.setList(list)
    }

    private fun onMoreDataLoaded(list: List<HomeListBean.Data>?) {
        // A null or empty page is not appended; srl_refresh.d() is called instead.
        if (list.isNullOrEmpty()) {
            srl_refresh.d()
        } else {
            adapter.addData(list)
        }
    }

    //刷新
    override fun e(refreshLayout: f_2) {
        mViewModel.loadHomeList(true)
    }

    //加载更多
    override fun s(refreshLayout: f_2) {
        mViewModel.loadHomeList(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_list
    }

    override fun initData() {
        // Returns early when srl_refresh.c() is true, skipping the loading view and the e() call.
        if (srl_refresh.c()){
            return
        }
        msv?.showLoading()
        srl_refresh.e()
    }

    override fun initObserver() {
        observeRecommendData()
    }

    override fun initView() {
        srl_refresh.Q(this)

        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = adapter
        // With a null pool the RecyclerView makes its own rather than sharing one.
        rv_list.setRecycledViewPool(recycledViewPool)
        rv_list.setHasFixedSize(true)
        // Up to 30 off-screen rows stay cached, so scrolling back to them needs no rebind.
        rv_list.setItemViewCacheSize(30)
        (rv_list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun isNeedReload(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses this fragment's pending Glide requests when it is destroyed.
        Glide.with(this).pauseRequests()
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    companion object

}

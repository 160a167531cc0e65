/*
 * Shows HomeListBean.Data entries in a RecyclerView whose adapter wraps the items list, with data
 * coming from HomeViewModel. Load requests in e and s first pass a location check, then call
 * loadHomeList with true or false. Two LiveData fields feed the adapter: recommendList replaces
 * its whole contents and moreRecommendList appends to them. initObserver creates those LiveData
 * objects, so it has to run before any load posts results.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import a6.f
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import c6.h
import com.bumptech.glide.Glide
import com.galrilix.meet.mvvm.view.main.adapter.HomeListAdapterMultil
import com.galrilix.meet.mvvm.vm.HomeViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.util.CommonUtil
import kotlinx.android.synthetic.main.fragment_home_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @Description 推荐列表
 */
class HomeFragmentNearby : BaseVmFragment<HomeViewModel>(), h {

    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    /**
     * The adapter gets this same list, and onHiddenChanged checks its size to decide whether a
     * reload is needed.
     */
    private val items: MutableList<HomeListBean.Data> = mutableListOf()

    private val adapter: HomeListAdapterMultil = HomeListAdapterMultil(items, true)

    override fun getLayoutId(): Int = R.layout.fragment_home_list

    override fun initView() {
        srl_refresh!!.Q(this)

        //设置adapter
        rv_list!!.layoutManager = LinearLayoutManager(activity)
        rv_list!!.adapter = adapter
        rv_list!!.setRecycledViewPool(recycledViewPool)
        rv_list!!.setHasFixedSize(true) //优化
        // Keeps up to 30 off-screen item views so that scrolling back can reuse them without
        // binding them again.
        rv_list!!.setItemViewCacheSize(30)//优化
        //取消局部刷新动画
        val animator = rv_list!!.itemAnimator
        // Only SimpleItemAnimator has supportsChangeAnimations, and turning it off stops item
        // changes from cross-fading.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        srl_refresh!!.t()

    }

    override fun initData() {
        // When c() is true, this returns early and skips both the loading view and e().
        if (srl_refresh!!.c()) {
            return
        }
        msv?.showLoading()
        srl_refresh!!.e()
    }

    override fun initObserver() {
        // These are new LiveData instances, so values posted to earlier instances never reach
        // these observers.
        mViewModel.recommendList = MutableLiveData()
        mViewModel.moreRecommendList = MutableLiveData()
        //刷新首页数据
        observeRefreshData()
        //加载首页数据
        observeHomeData()
    }

    private fun observeHomeData() {
        // A null or empty page is not appended, and d() is called instead.
        mViewModel.moreRecommendList?.observe(this, Observer { list: List<HomeListBean.Data>? ->
            if (list.isNullOrEmpty()) {
                srl_refresh!!.d()
            } else {
                adapter.addData(list)
            }
        })
    }

    private fun observeRefreshData() {
        mViewModel.recommendList?.observe(this, Observer { list: List<HomeListBean.Data>? ->
            GlobalScope.launch(Dispatchers.Main) {
                adapter.setList(list)
            }
        })
    }

    override fun e(refreshLayout: f) {
        // If the location check returns false, no load happens and B() is called.
        if (CommonUtil.checkLocationOpenDialog(requireContext())) {
            mViewModel.loadHomeList(true)
        } else {
            srl_refresh.B()
        }
    }

    override fun s(refreshLayout: f) {
        // Same check as e, but this passes false and calls x() when the check fails.
        if (CommonUtil.checkLocationOpenDialog(requireContext())) {
            mViewModel.loadHomeList(false)
        } else {
            srl_refresh.x()
        }
    }

    override fun isNeedReload(): Boolean = false
    override fun isRegisteRxbus(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        Glide.with(this).pauseRequests();
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads only with an empty list. For example, being shown with 0 items calls e(), but
        // being shown with 5 items does nothing.
        if (!hidden && items.size < 1 && !srl_refresh!!.c()) {
            srl_refresh!!.e()
        }
    }

    companion object
}

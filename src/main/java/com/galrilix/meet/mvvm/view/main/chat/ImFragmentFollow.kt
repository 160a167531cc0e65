/*
 * Shows the users this account follows, with the same list, refresh and load-more setup as the
 * fans screen but paged through ImViewModelFollow.loadFollows. Rows have no click handling here.
 * The list reloads its first page on every resume and whenever an event arrives on the
 * "tag_contact_add_new" RxBus tag, which the fans screen posts after a follow. Both reloads are
 * skipped while srl_refresh.c() returns true.
 */
package com.galrilix.meet.mvvm.view.main.chat

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galrilix.meet.mvvm.view.main.adapter.ImContactListAdapter
import com.galrilix.meet.mvvm.vm.ImViewModelFollow
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.HomeListBean
import kotlinx.android.synthetic.main.fragment_im_contact_list.*

class ImFragmentFollow : BaseVmFragment<ImViewModelFollow>(), OnRefreshLoadMoreListener {

    companion object {
        fun newInstance(): ImFragmentFollow {
            return ImFragmentFollow()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_im_contact_list
    }

    // The adapter gets this same list instance, and it is passed 2 here where the fans screen
    // passes 4.
    private val dataList: MutableList<HomeListBean.Data> = mutableListOf()
    private val adapterDelegate: ImContactListAdapter by lazy {
        ImContactListAdapter(2, dataList)
    }

    override fun isNeedReload(): Boolean {
        return false
    }

    override fun initView() {
        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = adapterDelegate
        rv_list.setHasFixedSize(true)
        rv_list.setItemViewCacheSize(30)
        (rv_list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        srl_refresh.M(false)
        srl_refresh.i(this)
    }

    override fun initData() {
        if (srl_refresh.c()) return
        msv?.showLoading()
        //调用刷新就好了啊,没有请求就调用,有了就不管了
        srl_refresh.e()
    }

    override fun initObserver() {
        // A new holder replaces any earlier one, and the observer must be attached after the
        // assignment to receive results.
        mViewModel.refreshList = MutableLiveData()
        mViewModel.refreshList?.observe(this) {
            adapterDelegate.setList(it)
        }
        mViewModel.loadMoreList = MutableLiveData()
        mViewModel.loadMoreList?.observe(this) {
            // An empty or null next page is not added. It is handed to srl_refresh.d() instead.
            if (it.isNullOrEmpty()) {
                srl_refresh.d()
            } else {
                adapterDelegate.addData(it)
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadFollows(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.loadFollows(true)
    }

    // The posted data is ignored. Any event on this tag reloads the whole first page rather than
    // inserting the new row.
    @Subscribe(tags = [Tag("tag_contact_add_new")], thread = EventThread.MAIN_THREAD)
    fun onEventLocation(data: Any?) {
        if (!srl_refresh.c()) {
            mViewModel.loadFollows(true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming always refetches the first page, so follows made on other screens appear here.
        if (!srl_refresh.c()) {
            mViewModel.loadFollows(true)
        }
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }
}

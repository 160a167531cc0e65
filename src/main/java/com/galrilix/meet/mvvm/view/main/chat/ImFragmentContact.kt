/*
 * Shows the contact list in a pull-to-refresh RecyclerView with load-more turned off.
 * ImViewModelContacts.loadContacts runs on pull-down, on every onResume, and when an event bus
 * message tagged tag_contact_add_new carries a HomeListBean.Data. The last two are skipped while a
 * refresh is in progress. Results reach the adapter through the contactList LiveData that
 * initObserver creates, and each result replaces the whole list.
 */
package com.galrilix.meet.mvvm.view.main.chat

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.galrilix.meet.R as MeetR
import com.galrilix.meet.mvvm.view.main.adapter.ImContactListAdapter
import com.galrilix.meet.mvvm.vm.ImViewModelContacts
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.HomeListBean

class ImFragmentContact : BaseVmFragment<ImViewModelContacts>(), OnRefreshListener {
    private val dataList: MutableList<HomeListBean.Data> = ArrayList()

    /**
     * Built on first use, with dataList as its backing data.
     */
    private val imMsgAdapter: ImContactListAdapter by lazy {
        ImContactListAdapter(3, dataList)
    }

    override fun getLayoutId() = R.layout.fragment_im_contact_list

    override fun isNeedReload() = false
    /**
     * Returning true asks the base class to register for event bus delivery, which onEventLocation
     * needs.
     */
    override fun isRegisteRxbus(): Boolean {
        return true
    }

    override fun initData() {
        // Skips a second start while a refresh is running; otherwise it shows the loading state,
        // and autoRefresh then calls onRefresh.
        if (view!!.findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).isRefreshing) {
            return
        }
        msv?.showLoading()
        view!!.findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh)
            .autoRefresh()
    }

    override fun initObserver() {
        // A new LiveData is assigned before observing, so the view model must post to this
        // instance.
        mViewModel.contactList = MutableLiveData<List<HomeListBean.Data>>()
        mViewModel.contactList?.observe(this@ImFragmentContact) { list ->
            imMsgAdapter.setList(list)
        }
    }

    override fun initView() {
        view!!.findViewById<RecyclerView>(MeetR.id.rv_list).layoutManager =
            LinearLayoutManager(activity)
        view!!.findViewById<RecyclerView>(MeetR.id.rv_list).adapter = imMsgAdapter
        // Fixed size and a 30-view cache cut rebinding, and change animations are turned off so
        // rows don't flash when the list is replaced.
        view!!.findViewById<RecyclerView>(MeetR.id.rv_list).setHasFixedSize(true)
        view!!.findViewById<RecyclerView>(MeetR.id.rv_list).setItemViewCacheSize(30)
        (view!!.findViewById<RecyclerView>(MeetR.id.rv_list).getItemAnimator() as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // Only pull-down refresh is enabled, since contacts arrive as one full list.
        view!!.findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).setEnableLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).setOnRefreshListener(this)
    }

    /**
     * 收到新增联系人通知，刷新
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = [Tag("tag_contact_add_new")])
    fun onEventLocation(data: Any?) {
        // Payloads that are not HomeListBean.Data are ignored, and no load starts while the
        // refresh header is running.
        if (data is HomeListBean.Data) {
            if (!view!!.findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).isRefreshing) {
                mViewModel.loadContacts()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment comes back to the foreground, unless a refresh is already
        // running.
        if (!view!!.findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).isRefreshing) {
            mViewModel.loadContacts()
        }
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.loadContacts()
    }

    companion object {
        fun newInstance(): ImFragmentContact {
            return ImFragmentContact()
        }
    }
}

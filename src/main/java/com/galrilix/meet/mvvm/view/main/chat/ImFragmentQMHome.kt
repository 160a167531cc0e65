/*
 * Shows a list of call records that a view model supplies. initObserver attaches new
 * MutableLiveData objects to the view model and observes them: refreshCallRecords replaces the
 * whole adapter list and loadMoreCallRecords appends to it. The overrides e and s ask the view
 * model for records with true and false respectively. Nothing loads when the view is created;
 * initData and onHiddenChanged call srl_refresh.e() only when srl_refresh.c() returns false.
 */
package com.galrilix.meet.mvvm.view.main.chat

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import a6.f
import c6.h
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.view.main.adapter.CallRececordAdapter
import com.galrilix.meet.mvvm.vm.ImViewModelQM
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment2
import com.evtevex.utils.bean.CallRecordBean
import kotlinx.android.synthetic.main.fragment_im_contact_list.*

class ImFragmentQMHome : BaseVmFragment2<ImViewModelQM>(),
    h,
    InterHomeFragmentVisibleChange {

    // Handed to the adapter when it is built, and checked in initData to decide whether the
    // loading state is needed.
    private val records = mutableListOf<CallRecordBean>()

    private val adapter by lazy { CallRececordAdapter(records) }

    override fun isInitDataOnViewCreated(): Boolean = false
    override fun isNeedReload(): Boolean = true
    override fun getLayoutId(): Int = R.layout.fragment_im_contact_list


    override fun isRegisteRxbus(): Boolean {
        return true
    }
    override fun e(refreshLayout: f) {
        mViewModel.loadCallRecords(true)
    }

    override fun initData() {
        // Returns early when srl_refresh.c() is true. The loading view is shown only when no
        // records are held yet, so a list that already has records stays on screen.
        if(srl_refresh.c())return
        if (records.isEmpty()) msv?.showLoading()
        srl_refresh.e()
    }

    override fun initObserver() {
        // New instances replace whatever the view model held, so only values posted after this
        // point reach these observers.
        mViewModel.refreshCallRecords = MutableLiveData()
        mViewModel.refreshCallRecords?.observe(this) {
            adapter.setList(it)
        }

        mViewModel.loadMoreCallRecords = MutableLiveData()
        mViewModel.loadMoreCallRecords?.observe(this) {
            // A null or empty page goes to srl_refresh.d() rather than to the adapter, so nothing
            // is appended.
            if (it == null || it.isEmpty()) {
                srl_refresh.d()
            } else {
                adapter.addData(it)
            }
        }

    }

    override fun initView() {
        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = adapter
        rv_list.setHasFixedSize(true)
        // Keeps up to 30 off-screen item views cached instead of rebinding them while scrolling.
        rv_list.setItemViewCacheSize(30)
        (rv_list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        srl_refresh.Q(this)


    }

    override fun onShow() {

    }

    override fun onHide() {

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Runs the same check as initData each time the fragment becomes visible again.
            if (!srl_refresh.c()) {
                srl_refresh.e()
            }
        }

    }

    companion object {}

    override fun s(refreshLayout: f) {
        mViewModel.loadCallRecords(false)
    }

    override fun onRefresh() {
        tryLoadData()
    }
}

/*
 * Lists moment notifications with pull-to-refresh, where each refresh asks MomentsViewModel to
 * load notifications. Results arriving on notifyLiveData replace the contents of notifyList, which
 * the adapter shares. initObserver puts a new MutableLiveData on the view model before observing
 * it, so the view model's notifyLiveData is replaced for this screen.
 */
package com.galrilix.meet.mvvm.view.main.moments

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.galrilix.meet.mvvm.view.main.adapter.MomentsNotifyAdapter
import com.galrilix.meet.mvvm.vm.MomentsViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.MomentsNotifyBean
import kotlinx.android.synthetic.main.activity_moments_notify.*

@Route(path = "/YFFS/MomentsNotifyActivity")
class MomentsNotifyActivity : BaseVmActivity<MomentsViewModel>(R.layout.activity_moments_notify), OnRefreshListener {

    // The adapter is built on this same list object, so updateList changes it in place and then
    // notifies.
    private val notifyList: MutableList<MomentsNotifyBean> = arrayListOf()
    private val adapter = MomentsNotifyAdapter(notifyList)

    override fun isRegisteRxbus() = true

    override fun initData() {
        if (srl_refresh.c()) {
            return
        }

        msv?.showLoading()

        srl_refresh.e()
    }

    override fun initObserver() {
        mViewModel?.notifyLiveData = MutableLiveData()
        mViewModel?.notifyLiveData?.observe(this) {
            updateList(it)
        }
    }

    private fun updateList(list: List<MomentsNotifyBean>) {
        // Ends the refresh indicator before the rows are fully replaced.
        srl_refresh.finishRefresh()
        notifyList.clear()
        notifyList.addAll(list)
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        srl_refresh.setOnRefreshListener(this)
        rv_list.layoutManager = LinearLayoutManager(this)
        rv_list.adapter = adapter
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel?.loadNotifications()
    }

    companion object
}

/*
 * Shows a list of MissionWhiteBean items in a pull-to-refresh layout with load-more turned off. A
 * refresh starts either from initData through autoRefresh or from a pull, and it calls
 * loadMissionList("2"). The observer set up in initObserver replaces the adapter's rows with each
 * list delivered. Every view lookup goes through view!!, so these methods throw if the fragment
 * has no view yet.
 */
package com.galrilix.meet.mvvm.view.main.per.mission

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.galrilix.meet.mvvm.view.main.adapter.MissionWhiteListAdapter
import com.galrilix.meet.mvvm.vm.MissionWhiteViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.MissionWhiteBean

class MissionWhiteFragmentDay :BaseVmFragment<MissionWhiteViewModel>(), OnRefreshListener {

    companion object{
        fun newInstance(): MissionWhiteFragmentDay {
            return MissionWhiteFragmentDay()
        }
    }

    private val items : MutableList<MissionWhiteBean.Data?> = arrayListOf()
    private val adapter = MissionWhiteListAdapter(items)

    override fun initView() {
        // Rows are cached up to 30 views, and change animations are off, so rows rebound after
        // setList are redrawn in place instead of cross-fading.
        view!!.findViewById<RecyclerView>(com.galrilix.meet.R.id.rv_list).run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@MissionWhiteFragmentDay.adapter
            setHasFixedSize(true)
            setItemViewCacheSize(30)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        // Load-more is disabled because the list arrives in one piece and has no paging.
        view!!.findViewById<SmartRefreshLayout>(com.galrilix.meet.R.id.srl_refresh).setEnableLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(com.galrilix.meet.R.id.srl_refresh).setOnRefreshListener(this)
    }

    override fun initData() {
        // Skips the call while a refresh is running, so the loading view and a second request are
        // not started on top of the current one.
        if(view!!.findViewById<SmartRefreshLayout>(com.galrilix.meet.R.id.srl_refresh).isRefreshing) return
        msv?.showLoading()
        view!!.findViewById<SmartRefreshLayout>(com.galrilix.meet.R.id.srl_refresh).autoRefresh()
    }

    override fun initObserver() {
        // Replaces missionList with a new instance before observing it, so the adapter only
        // receives values posted to this instance.
        mViewModel.missionList = MutableLiveData()
        mViewModel.missionList?.observe(this,{
            adapter.setList(it)
        })
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The type is passed as the string "2", while MissionActiveActivity passes its argument as
        // an Int.
        mViewModel.loadMissionList("2")
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    override fun isNeedReload(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mission_white_list
    }
}

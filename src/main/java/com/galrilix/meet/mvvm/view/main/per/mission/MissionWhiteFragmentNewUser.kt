/*
 * Shows the new-user mission list in a RecyclerView and reloads it through the view model. The
 * fragment's dataList backs the adapter, and each list the view model emits on missionList is
 * passed to updateList, which replaces the adapter contents. A refresh on srl_refresh reaches
 * onRefresh, which asks the view model to load with "1". initData shows the loading state on msv
 * and calls srl_refresh.e(), but only when srl_refresh.c() returns false.
 */
package com.galrilix.meet.mvvm.view.main.per.mission

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.galrilix.meet.mvvm.view.main.adapter.MissionWhiteListAdapter
import com.galrilix.meet.mvvm.vm.MissionWhiteViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.MissionWhiteBean

import kotlinx.android.synthetic.main.fragment_mission_white_list.*

class MissionWhiteFragmentNewUser :BaseVmFragment<MissionWhiteViewModel>(), OnRefreshListener {
    override fun isRegisteRxbus(): Boolean = true

    // The adapter is built on this same list instance, so rows come from whatever the adapter's
    // setList leaves in it.
    private val dataList = mutableListOf<MissionWhiteBean.Data?>()
    private val adapter = MissionWhiteListAdapter(dataList)

    override fun getLayoutId(): Int = R.layout.fragment_mission_white_list

    companion object {
        fun newInstance(): MissionWhiteFragmentNewUser {
            return MissionWhiteFragmentNewUser()
        }
    }

    private fun updateList(list: List<MissionWhiteBean.Data>?) {
        adapter.setList(list)
    }

    override fun initData() {
        if (srl_refresh.c()){
            return
        }
        msv?.showLoading()
        srl_refresh.e()
    }

    override fun initObserver() {
        // A new LiveData is put on the view model here before it is observed, so any earlier
        // missionList instance is no longer watched by this fragment.
        mViewModel.missionList = MutableLiveData()
        mViewModel.missionList?.observe(this){updateList(it)}
    }

    override fun initView() {
        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = adapter
        rv_list.setHasFixedSize(true)
        // Up to 30 off-screen item views are kept, and change animations are switched off on the
        // next line.
        rv_list.setItemViewCacheSize(30)
        (rv_list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =false
        srl_refresh.M(false)
        srl_refresh.i(this)
    }

    override fun isNeedReload(): Boolean =false

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.loadMissionList("1")
    }
}

/*
 * Shows a paged list of invite records with pull-to-refresh and load-more. The host writes filters
 * through updateParams and then triggers a refresh. onRefresh and onLoadMore pass the same map to
 * loadInviteList, with true for a first page and false for the next one. Refresh results replace
 * the rows, later pages are appended, and an empty page marks the end.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galrilix.meet.mvvm.vm.BenifitViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.InviteDetailListBean
import kotlinx.android.synthetic.main.fragment_user_moment.*

class InviteDetailFragment : BaseVmFragment<BenifitViewModel>(),
    OnRefreshLoadMoreListener {
    // Each updateParams call overwrites all four keys, and every refresh and load-more reads the
    // map again.
    private val params = hashMapOf<String, Any>()
    private val items = mutableListOf<InviteDetailListBean.Data>()
    val adapter by lazy {
        object : BaseQuickAdapter<InviteDetailListBean.Data, BaseViewHolder>(R.layout.item_invite_detail, items) {
            override fun convert(holder: BaseViewHolder, item: InviteDetailListBean.Data) {
                // Rows without a nickname show the title instead and hide the code line.
                holder.setText(R.id.tv1, if (!TextUtils.isEmpty(item.nickname)) item.nickname else item.title)
                holder.setText(R.id.tv2, item.u_code)
                holder.setGone(R.id.tv2, TextUtils.isEmpty(item.nickname))
                holder.setText(R.id.tv3, item.hflv)
                holder.setText(R.id.tv4, item.jtlv)
                holder.setText(R.id.tv5, item.coin)
            }
        }.apply {
            setOnItemClickListener { _, _, _ ->

            }
        }
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    override fun isNeedReload(): Boolean {
        return false
    }

    private fun observeRefreshData() {
        mViewModel.refreshListLiveData?.observe(this) {
            adapter.setList(it)
        }
    }

    private fun observeMoreData() {
        mViewModel.loadMoreListLiveData?.observe(this){
            // A null or empty page ends paging, so no further load-more is offered.
            if (it.isNullOrEmpty()){
                srl_refresh.finishLoadMoreWithNoMoreData()
            }else{
                adapter.addData(it)
            }
        }
    }

    fun updateParams(type:String, startTime:String,endTime:String,touid:String)
    {
        params["type"]=type
        params["start_time"]=startTime
        params["end_time"]=endTime
        params["touid"]=touid
    }

    fun initList() {
        srl_refresh.setOnRefreshLoadMoreListener(this)
        rv_list.run {
            // Inside run, adapter resolves to the RecyclerView's own property, so the fragment's
            // adapter needs the qualified this. Both it and the layout manager are set only when
            // none is bound yet.
            if (adapter == null) {
                layoutManager = LinearLayoutManager(context)
                adapter = this@InviteDetailFragment.adapter
            }
        }
    }

    private fun initEvents() {

    }

    override fun getLayoutId() = R.layout.fragment_user_moment

    override fun initView() {
        initList()
        initEvents()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again with no rows starts a refresh, unless one is already running.
        if (!hidden && items.size < 1){
            if (!srl_refresh.isRefreshing) {
                srl_refresh.autoRefresh()
            }
        }
    }
    override fun initData() {
        if (srl_refresh.isRefreshing){
            return
        }
        // autoRefresh leads to onRefresh, which loads the first page with the current params.
        msv?.showLoading()
        srl_refresh.autoRefresh()
    }

    override fun initObserver() {
        // These new LiveData objects are the ones observeRefreshData and observeMoreData subscribe
        // to next.
        mViewModel?.refreshListLiveData = MutableLiveData()
        mViewModel?.loadMoreListLiveData = MutableLiveData()
        observeRefreshData()
        observeMoreData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel.loadInviteList(params, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        mViewModel.loadInviteList(params,true)
    }
}

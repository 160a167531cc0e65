/*
 * Shows one ranking list of groups, chosen by the type string passed through newInstance, with
 * paging callbacks. The refresh and load-more callbacks both call the view model's loadGroups with
 * that type. Results come back through refreshList, which replaces the adapter's contents, and
 * moreList, which appends to them. initView reads type from the arguments, so it must run before
 * the first loadGroups call.
 */
package com.galrilix.meet.mvvm.view.im

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import a6.f_2
import c6.h_2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galrilix.meet.mvvm.view.main.adapter.GroupListAdapter
import com.galrilix.meet.mvvm.vm.ImViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.manager.RouterManager
import kotlinx.android.synthetic.main.fragment_home_list.*

/**
 *  描述：群聊榜单
 */
class ImGroupListFragmentDay : BaseVmFragment<ImViewModel>(), h_2 {

    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    private val groupList: MutableList<ImGroupBean> = mutableListOf()
    // Built at construction so setHasStableIds runs before the adapter is attached; RecyclerView
    // rejects that call once observers are registered.
    private val adapter: GroupListAdapter =
        GroupListAdapter(groupList, false).apply {
            setHasStableIds(true)

            setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        }
    // Empty until initView fills it from the arguments; a load before then would request an empty
    // type.
    private var type = ""

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val groupBean = groupList[position]
        RouterManager.openFamilyDetailActivity(groupBean, 0)
    }

    private fun observeRecommendData() {
        // Both LiveData objects are replaced before observing, so this fragment watches the
        // instances the properties hold from here on.
        mViewModel.refreshList = MutableLiveData()
        mViewModel.refreshList?.observe(this) { list -> updateList(list) }
        mViewModel.moreList = MutableLiveData()
        mViewModel.moreList?.observe(this) { list -> onMoreDataLoaded(list) }
    }

    private fun updateList(list: List<ImGroupBean>?) {
        // Each refreshList emission replaces the whole list rather than adding to it.
        adapter.setList(list)
    }

    private fun onMoreDataLoaded(list: List<ImGroupBean>?) {
        // A null or empty page appends nothing, and srl_refresh.d() is called instead.
        if (list.isNullOrEmpty()) {
            srl_refresh.d()
        } else {
            adapter.addData(list)
        }
    }

    //刷新
    override fun e(refreshLayout: f_2) {
        mViewModel.loadGroups(type,true)
    }

    //加载更多
    override fun s(refreshLayout: f_2) {
        mViewModel.loadGroups(type,false)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_list
    }

    override fun initData() {
        // When srl_refresh.c() returns true, the loading view and the e() call are both skipped.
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
        // Throws if the fragment was created without a "type" argument, so instances should come
        // from newInstance.
        type = arguments!!.getString("type")!!
        srl_refresh.Q(this)

        rv_list.layoutManager = LinearLayoutManager(activity)
        rv_list.adapter = adapter
        // With a null pool the RecyclerView creates its own, so no pool is shared between tabs
        // here.
        rv_list.setRecycledViewPool(recycledViewPool)
        rv_list.setHasFixedSize(true)
        // Keeps up to 30 off-screen rows bound, so scrolling back to them needs no rebind.
        rv_list.setItemViewCacheSize(30)
        (rv_list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    override fun isNeedReload(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses this fragment's outstanding Glide image loads as it is destroyed.
        Glide.with(this).pauseRequests()
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    companion object {
        /**
         * Stores the type under the "type" key that initView reads.
         */
        fun newInstance(type: String): ImGroupListFragmentDay = ImGroupListFragmentDay().apply {
            arguments = bundleOf("type" to type)
        }
    }

}

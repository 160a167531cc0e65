/*
 * Shows HomeListBean.Data rows in a two-column grid fed by HomeViewModel's limited list. The
 * fragment gives the view model new newList and moreNewList LiveData and observes them. The
 * refresh layout's e and s callbacks lead to loadLimitedList(true) and loadLimitedList(false). A
 * first page replaces the adapter's data, a later page is appended, and a null or empty later page
 * calls d() on the refresh layout. A tap turns the row into a UserInfoBean for
 * RouterManager.openPersonalActivity2.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import a6.f
import c6.h
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.galrilix.meet.mvvm.inter.InterHomeFragmentVisibleChange
import com.galrilix.meet.mvvm.vm.HomeViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager

/**
 * The home tab's appearance zone as men see it: the faces women published (GET_HOME_FACE, paged
 * by the view model's limited-list cursor), two per row; a tap opens the user's profile.
 */
class HomeFragmentAppearance : BaseVmFragment<HomeViewModel>(), h, InterHomeFragmentVisibleChange {

    private val items = ArrayList<HomeListBean.Data>()

    private val adapter = object : BaseQuickAdapter<HomeListBean.Data, BaseViewHolder>(R.layout.item_home_face, items) {
        override fun convert(holder: BaseViewHolder, item: HomeListBean.Data) {
            // A null face_url falls back to head_portrait, and either path passes through
            // InitBean.imgAddPrefix before showGif loads it.
            ImageLoaderUtils.showGif(holder.getView<ImageView>(R.id.iv_face), InitBean.imgAddPrefix(item.face_url ?: item.head_portrait))
            holder.setText(R.id.tv_name, item.nickname)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_list

    private val refreshLayout get() = requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)

    override fun initView() {
        refreshLayout.Q(this)
        val list = requireView().findViewById<RecyclerView>(R.id.rv_list)
        list.layoutManager = GridLayoutManager(activity, 2)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val data = items[position]
            // The profile page gets a UserInfoBean with only uid, nickname, head_portrait and sex,
            // copied from the tapped row.
            RouterManager.openPersonalActivity2(UserInfoBean().apply {
                uid = data.uid
                nickname = data.nickname
                head_portrait = data.head_portrait
                sex = data.sex
            })
        }
    }

    override fun initObserver() {
        // Each LiveData is created and assigned to the view model before it is observed, replacing
        // any instance the view model held, so the observers attach to these new instances.
        mViewModel.newList = MutableLiveData()
        mViewModel.newList?.observe(this) { adapter.setList(it ?: emptyList()) }
        mViewModel.moreNewList = MutableLiveData()
        mViewModel.moreNewList?.observe(this) {
            // A null or empty further page appends nothing and calls d() on the refresh layout
            // instead.
            if (it.isNullOrEmpty()) refreshLayout.d() else adapter.addData(it)
        }
    }

    override fun initData() {
        if (!refreshLayout.c()) refreshLayout.e()
    }

    override fun e(refreshLayout: f) {
        mViewModel.loadLimitedList(true)
    }

    override fun s(refreshLayout: f) {
        mViewModel.loadLimitedList(false)
    }

    /** Reloads the first page (the home tab was tapped again). */
    fun refreshData() {
        // view is null before the view exists and after it is destroyed, so both lookups are
        // null-safe and do nothing then.
        view?.findViewById<RecyclerView>(R.id.rv_list)?.scrollToPosition(0)
        view?.findViewById<SmartRefreshLayout>(R.id.srl_refresh)?.e()
    }

    override fun onRefresh() {
        // Only an empty grid reloads; a grid that already holds rows is left as it is.
        if (items.isEmpty()) refreshData()
    }

    override fun onHide() {}

    override fun onShow() {}

    companion object {
        fun newInstance() = HomeFragmentAppearance()
    }
}

/*
 * Shows an inventory list in a RecyclerView fed by InventoryViewModel, and both loadList calls
 * here pass 2 as the first argument. initObserver gives the view model new refreshList and
 * loadMoreList LiveData and observes them. refreshList values replace the adapter rows.
 * loadMoreList values are appended, or, when null or empty, lead to srl_refresh.d() instead.
 * initView wires srl_refresh and rv_list to this fragment and its adapter, and the overrides e and
 * s request data with true and false as the second argument.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import c6.h
import a6.f
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.galrilix.meet.mvvm.vm.InventoryViewModel
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.InventoryBean
import android.text.TextUtils
import kotlinx.android.synthetic.main.fragment_user_moment.*

class JbInventoryFragment : BaseVmFragment<InventoryViewModel>(), h {

    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    //清单数据集合
    private val inventoryList: MutableList<InventoryBean.Data> = mutableListOf()

    companion object {
        fun newInstance(): JbInventoryFragment {
            return JbInventoryFragment()
        }
    }

    //清单列表适配器
    val changeAdapter: BaseQuickAdapter<InventoryBean.Data, BaseViewHolder> by lazy {
        // Built lazily over inventoryList, so it exists on first use by initView or an observer;
        // convert binds one row per item.
        object : BaseQuickAdapter<InventoryBean.Data, BaseViewHolder>(R.layout.item_inventory,inventoryList) {
            override fun convert(holder: BaseViewHolder, item: InventoryBean.Data) {
                holder.setText(R.id.tv_name,item.title)
                holder.setText(R.id.tv_id,item.second)
                holder.setText(R.id.tv_right_btn,item.value_s)
                holder.setText(R.id.tv_date,item.createtime)
                // TextUtils.isEmpty is true for both null and "", so a row without createtime
                // hides tv_date, while "2" would show it.
                holder.setGone(R.id.tv_date,TextUtils.isEmpty(item.createtime))
            }
        }.apply {
            // 点击条目暂无处理
            setOnItemClickListener { adapter, view, position ->
            }
        }
    }

    private fun observeMoreData() {
        mViewModel.loadMoreList?.observe(this) {
            // A null or empty list adds nothing and calls srl_refresh.d(); otherwise items go
            // after the current rows, e.g. 20 shown plus 10 received gives 30.
            if (it.isNullOrEmpty()) {
                srl_refresh.d()
            } else {
                changeAdapter.addData(it)
            }
        }
    }


    private fun observeRefreshData() {
        mViewModel.refreshList?.observe(this) {
            // setList replaces every current row, unlike the appending addData in observeMoreData.
            changeAdapter.setList(it)
        }
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_user_moment


    override fun isNeedReload(): Boolean {
        return false
    }


    override fun e(refreshLayout: f) {
        mViewModel.loadList(2,true)
    }

    override fun initData() {
        // When srl_refresh.c() returns true, neither the loading state nor srl_refresh.e() is
        // triggered.
        if (srl_refresh.c()) {
            return
        }
        msv?.showLoading()
        srl_refresh.e()
    }

    override fun initObserver() {
        mViewModel?.apply {
            // New LiveData must be assigned before observing, because the observe calls use ?. and
            // would attach nothing to a null field.
            refreshList = MutableLiveData()
            loadMoreList = MutableLiveData()
        }
        observeRefreshData()
        observeMoreData()
    }

    override fun initView() {
        srl_refresh.Q(this)
        rv_list.layoutManager = LinearLayoutManager(requireContext())
        rv_list.adapter = changeAdapter
        rv_list.setRecycledViewPool(recycledViewPool)
        // Keeps up to 30 scrolled-off rows bound for reuse; change animations are then turned off
        // so updated rows redraw in place without the default cross-fade.
        rv_list.setItemViewCacheSize(30)
        (rv_list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
    }

    override fun s(refreshLayout: f) {
        // Same request as e, but with false as the second argument.
        mViewModel.loadList(2, false)
    }


}

/*
 * Shows a list of InventoryBean.Data rows in rv_list and keeps it in step with two LiveData
 * streams on InventoryViewModel. initObserver installs fresh refreshList and loadMoreList objects
 * and only then attaches observers, so those steps must run in that order. The callbacks e and s
 * call loadList(3, true) and loadList(3, false). A result on refreshList replaces the adapter
 * contents, while a non-empty result on loadMoreList is appended to them.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.InventoryViewModel
import com.evtevex.utils.base.BaseVmFragment
import com.evtevex.utils.bean.InventoryBean
import kotlinx.android.synthetic.main.fragment_user_moment.*

class DhInventoryFragment : BaseVmFragment<InventoryViewModel>(), c6.h {
    /**
     * 用于复用RecycleView的Item
     */
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    // Being lazy, this is first built after dataList (declared below) is set, so dataList is
    // passed in as the adapter's starting data; addData and setList later change what the adapter
    // holds.
    val changeAdapter: BaseQuickAdapter<InventoryBean.Data, BaseViewHolder> by lazy {
        // @SuppressLint("NotifyDataSetChanged")
        object :
            BaseQuickAdapter<InventoryBean.Data, BaseViewHolder>(R.layout.item_inventory, dataList) {
            override fun convert(
                holder: BaseViewHolder,
                item: InventoryBean.Data
            ) {
                holder.setText(R.id.tv_name,item.title)
                holder.setText(R.id.tv_id,item.second)
                holder.setText(R.id.tv_right_btn,item.value_s)

                holder.setText(R.id.tv_date,item.createtime)
                // TextUtils.isEmpty treats null and "" alike, so a row whose createtime is null or
                // "" hides tv_date entirely instead of showing an empty line.
                holder.setGone(R.id.tv_date,android.text.TextUtils.isEmpty(item.createtime))
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
            }

        }
    }

    private val dataList: MutableList<InventoryBean.Data> = ArrayList()


    override fun initObserver() {

        mViewModel?.apply {
            // Fresh LiveData objects must be assigned before observing, because observeRefreshData
            // and observeListData read these fields. Observing first would attach to the previous
            // objects, or to none if a field were still null, since both use ?.observe.
            refreshList = MutableLiveData()
            loadMoreList = MutableLiveData()
        }
        observeRefreshData()
        observeListData()

    }

    override fun getLayoutId() = R.layout.fragment_user_moment

    override fun isNeedReload() = false

    override fun e(refreshLayout: a6.f) {
        mViewModel.loadList(3,true)
    }

    override fun initData() {
        if (srl_refresh.c()) return
        msv?.showLoading()
        srl_refresh.e()
    }

    override fun initView() {

        srl_refresh.Q(this)
        rv_list.layoutManager = LinearLayoutManager(requireContext())
        rv_list.adapter = changeAdapter
        rv_list.setRecycledViewPool(recycledViewPool)
        // Keeps up to 30 off-screen row views cached so they can be reused without rebinding when
        // scrolled back into view.
        rv_list.setItemViewCacheSize(30)
        //禁掉刷新动画
        val itemAnimator = rv_list.getItemAnimator()
        val simpleItemAnimator = itemAnimator as? SimpleItemAnimator
        // With change animations off, an updated row redraws in place instead of cross-fading,
        // which avoids flicker when data changes.
        simpleItemAnimator?.supportsChangeAnimations = false


    }

    override fun s(refreshLayout: a6.f) {
        mViewModel.loadList(3,false)
    }

    private fun observeListData() {
        mViewModel.loadMoreList?.observe(this, object : Observer<List<InventoryBean.Data>> {
            override fun onChanged(o: List<InventoryBean.Data>?) {
                // A null or empty page is never appended and goes to srl_refresh.d() instead, so
                // only pages with items grow the list.
                if (o.isNullOrEmpty()) {
                    srl_refresh.d()
                } else {
                    changeAdapter.addData(o)
                }
            }
        })
    }

    private fun observeRefreshData(){
        mViewModel.refreshList?.observe(this, object : Observer<List<InventoryBean.Data>> {
            override fun onChanged(o: List<InventoryBean.Data>?) {
                // Replaces every row with the new result instead of appending, so each refresh
                // starts the list over.
                changeAdapter.setList(o)

            }
        })
    }




    companion object{

        fun newInstance():DhInventoryFragment{
            return DhInventoryFragment()
        }
    }
}

/*
 * Binds HomeListBean.Data items to item_home_list rows. Both convert overrides, the full bind and
 * the payload variant used for partial refreshes, leave the inflated views untouched.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.evtevex.utils.bean.HomeListBean

class HomeListAdapter(list: MutableList<HomeListBean.Data>, nearby: Boolean = false) :
    BaseQuickAdapter<HomeListBean.Data, BaseViewHolder>(
        R.layout.item_home_list, list
    ) {


    override fun convert(holder: BaseViewHolder, item: HomeListBean.Data) {

    }

    override fun convert(
        holder: BaseViewHolder,
        item: HomeListBean.Data,
        payloads: List<Any>
    ) {

    }

}

/*
 * Contract for the row binders: layoutMap maps each item type to a layout, and convert fills one
 * row.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtevex.utils.bean.HomeListBean

interface HomeListAdapterMultiConvertInter {

    val layoutMap: Map<Int, Int>

    fun convert(holder: BaseViewHolder, item: HomeListBean.Data, flag: Boolean)

}

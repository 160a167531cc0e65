/*
 * Binds gift entries to the rows of a BaseQuickAdapter, putting each entry's icon, title and count
 * into the row's iv, tv_name and tv_count views.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.image.ImageLoaderUtils

open class GiftReceivedListAdapter : BaseQuickAdapter<GiftCategoryEntity.GiftEntity?, BaseViewHolder> {

    /**
     * Because this constructor is protected, only subclasses can create instances, and it passes 0
     * as the layout id.
     */
    protected constructor() : super(0) {
    }



    override fun convert(holder: BaseViewHolder, item: GiftCategoryEntity.GiftEntity?) {
        val iv = holder.getView<ImageView>(R.id.iv)
        ImageLoaderUtils.setNormalImage2(iv.context,item?.icon, iv, 0, 0, R.drawable.default_avatar, false)

        holder.setText(R.id.tv_name, item?.title)
            .setText(R.id.tv_count, "x"+item?.num)

    }

}

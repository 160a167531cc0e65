/*
 * Binds a caller-supplied list of gift entries, which may include nulls, to rows inflated from
 * item_gift_received_frame. Each entry's icon, title and count go into the row's views.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.image.ImageLoaderUtils

open class GiftReceivedListFrameAdapter(list: MutableList<GiftCategoryEntity.GiftEntity?>) :
    BaseQuickAdapter<GiftCategoryEntity.GiftEntity?, BaseViewHolder>(
        R.layout.item_gift_received_frame,
        list
    ) {


    override fun convert(holder: BaseViewHolder, item: GiftCategoryEntity.GiftEntity?) {
        val iv = holder.getView<ImageView>(R.id.iv)
        ImageLoaderUtils.setNormalImage2(
            iv.context, item?.icon, iv, 0, 0, R.drawable.default_avatar, false
        )

        // A null item or a null num gives the text xnull, because string concatenation writes null
        // as the word null.
        holder.setText(R.id.tv_name, item?.title)
            .setText(R.id.tv_count, "x" + item?.num)

    }

}

/*
 * Shows a grid of recommended users whose selection is toggled by tapping the avatar. The selected
 * flag lives on each HomeListBean.Data item. The click handler flips it and repaints the visible
 * check image at once, and convert repaints from the flag whenever a row is bound, so the two stay
 * in step after scrolling.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.image.ImageLoaderUtils

class FastRecommandAdapter(list: MutableList<HomeListBean.Data>, nearby: Boolean) :
    BaseQuickAdapter<HomeListBean.Data, BaseViewHolder>(R.layout.item_recommand, list) {

    init {
        addChildClickViewIds(R.id.riv_bg)

        setOnItemChildClickListener{adapter, view, position ->
            if (position >= (data?.size ?: 0)) return@setOnItemChildClickListener
            var obj =data?.get(position)
            obj?.isSelect = !obj?.isSelect!!
            if (obj?.isSelect!!) {
                // getViewByPosition yields null for a row that is not currently laid out; then
                // only the flag changes, and convert shows it on the next bind.
                adapter.getViewByPosition(position, R.id.iv_select)?.setBackgroundResource(com.evtevex.utils.R.mipmap.icon_recommand_selected)
            } else {
                adapter.getViewByPosition(position, R.id.iv_select)?.setBackgroundResource(com.evtevex.utils.R.mipmap.icon_recommand_unselected)
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: HomeListBean.Data) {
        val riv_bg = holder.getView<ImageView>(R.id.riv_bg)
        val iv_select = holder.getView<ImageView>(R.id.iv_select)
        ImageLoaderUtils.displayImageBorder(
            riv_bg.context,
            InitBean.imgAddPrefix(item.head_portrait),
            riv_bg, e0_2.a(10f), 0,
            R.drawable.default_avatar
        )
        if (item.isSelect) {
            iv_select.setBackgroundResource(com.evtevex.utils.R.mipmap.icon_recommand_selected)
        } else {
            iv_select.setBackgroundResource(com.evtevex.utils.R.mipmap.icon_recommand_unselected)
        }
    }
}

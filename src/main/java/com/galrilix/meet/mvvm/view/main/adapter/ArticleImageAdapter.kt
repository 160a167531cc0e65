/*
 * Binds each UserViewInfo to an item_piazza_article_image row by loading its url into the row's
 * ScaleImageView through ImageLoaderUtils.displayImageBorder.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.evtevex.utils.bean.UserViewInfo
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.widget.ScaleImageView

class ArticleImageAdapter(list: MutableList<UserViewInfo>? = null) :
    BaseQuickAdapter<UserViewInfo, BaseViewHolder>(R.layout.item_piazza_article_image, list) {
    override fun convert(holder: BaseViewHolder, item: UserViewInfo) {
        val ivArticle = holder.getView<ScaleImageView>(R.id.ivArticle)
        // Both visibilities are set on every bind, so a recycled row never keeps the video badge
        // or a hidden image from an earlier item.
        holder.setVisible(R.id.iv_isVideo,false)
        holder.setVisible(R.id.ivArticle,true)
        ivArticle.byWidth = true
            ImageLoaderUtils.displayImageBorder(
                ivArticle.context,
                item.url,
                ivArticle,
                e0_2.a(12f), 0,
                com.evtevex.utils.R.drawable.shape_12_cbcbcb
            )
    }
}

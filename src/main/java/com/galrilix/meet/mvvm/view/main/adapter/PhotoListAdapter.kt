/*
 * Binds each PhotoBean in the list given to the constructor to one item_photo_list cell, loading
 * its imgUrl() into the cell's iv_photo with Glide.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtevex.utils.bean.PhotoBean
import com.garsaren.citymet.R

/** The album photos in a grid (PhotoListActivity). */
class PhotoListAdapter(photos: MutableList<PhotoBean>) :
    BaseQuickAdapter<PhotoBean, BaseViewHolder>(R.layout.item_photo_list, photos) {

    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        // centerCrop scales the picture to fill the image view and crops the overflow, so every
        // cell keeps its size whatever the photo's shape.
        Glide.with(context).load(item.imgUrl()).centerCrop().into(holder.getView<ImageView>(R.id.iv_photo))
    }
}

/*
 * Binds the picture grid of a post being composed from UploadPictureEntity items, with only
 * delete_img forwarded as a child click.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.mvvm.bean.UploadPictureEntity
import com.garsaren.citymet.R
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.MediaFileUtil

class PiazzaPictureAddAdapter : BaseQuickAdapter<UploadPictureEntity, BaseViewHolder>(R.layout.item_piazza_picture_add){

    init {
        addChildClickViewIds(R.id.delete_img)
    }
    override fun convert(holder: BaseViewHolder, item: UploadPictureEntity) {
        val image =  holder.getView<ImageView>( R.id.cer_img)
        when{
            // A nonzero resId means a bundled drawable, which Glide shows with neither the delete
            // nor the video mark.
            item.resId  != 0 -> {
                Glide.with(context).load(item.resId).into(image)
                holder.setVisible(R.id.delete_img, false)
                holder.setVisible(R.id.iv_isVideo, false)
            }
            else -> {
                // Without a file, the picked imageItem's path is shown and tested for a video
                // type, so imageItem must then be non-null or the !! throws.
                if (item.file == null){
                    ImageLoaderUtils.displayImageBorder(context,
                        item.imageItem?.path,
                        image,0,0)
                    if (MediaFileUtil.isVideoFileType(item.imageItem!!.path)) {
                        holder.setVisible(R.id.iv_isVideo, true)
                    }else{
                        holder.setVisible(R.id.iv_isVideo, false)
                    }
                }else{
                    // With a file, Glide loads it, and the file's path decides whether the video
                    // mark shows.
                    Glide.with(context)
                        .load(item.file)
                        .into(image)
                    if (MediaFileUtil.isVideoFileType(item.file!!.path)) {
                        holder.setVisible(R.id.iv_isVideo, true)
                    }else{
                        holder.setVisible(R.id.iv_isVideo, false)
                    }
                }
                // Every media item, whether from imageItem or from file, shows the delete control.
                holder.setVisible(R.id.delete_img, true)
            }
        }
    }
}

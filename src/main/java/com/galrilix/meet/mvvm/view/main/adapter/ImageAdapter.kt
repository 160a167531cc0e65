/*
 * Shows each PhotoBean's image URL as a full-size, centre-cropped image in a banner carousel,
 * loading it with Glide.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.g0_2
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.evtevex.utils.bean.PhotoBean

class ImageAdapter(mDatas: List<PhotoBean?>) : BannerAdapter<PhotoBean, BannerViewHolder>(mDatas) {
    /**
     * Leaves the view untouched when the bean is null, when g0_2.g holds for its URL, or when the
     * host Activity is destroyed. Glide.with rejects a destroyed Activity.
     */
    override fun onBindView(holder: BannerViewHolder, data: PhotoBean?, position: Int, size: Int) {
        if (data == null) {
            return
        }
        if (g0_2.g(data.imgUrl())) {
            return
        }
        if ((holder.imageView.context as? Activity)?.isDestroyed == true) {
            return
        }
        Glide.with(holder.imageView.context)
            .load(data.imgUrl() as String)
            .into(holder.imageView)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // The holder's ImageView is created in code, matches its parent in both dimensions and
        // crops to fill.
        val imageView = ImageView(parent.context)
        imageView.setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }
}

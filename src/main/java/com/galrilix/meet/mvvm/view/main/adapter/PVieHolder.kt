/*
 * A post row holder that finds its image-grid, single-image, two-image and video views once and
 * also exposes them under the names its binders use. Its click handlers and its 3-column image
 * grid all read the one userViewInfos list the holder owns. Whoever binds the row fills that list.
 * Because the listeners are set in init, once per holder, they read the list at click time and
 * always see the row's current media.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.galrilix.meet.utils.FullScreenVideoHelper
import com.galrilix.meet.widget.VTextureView
import com.garsaren.citymet.R
import com.evtevex.utils.bean.UserViewInfo
import com.evtevex.utils.util.TVUtil

class PVieHolder(view: View) : BaseViewHolder(view) {
    val rvImage: RecyclerView = view.findViewById(R.id.rvImage)
    /**
     * The same list instance is handed to ArticleImageAdapter and read by every click handler. A
     * binder changes its contents rather than the reference, which is val, and then notifies the
     * grid adapter.
     */
    val userViewInfos = mutableListOf<UserViewInfo>()
    val layoutVideo: FrameLayout = view.findViewById(R.id.video_layout)
    val ivFirst: ImageView = view.findViewById(R.id.video_first_view)
    val ivVideoPlay: ImageView = view.findViewById(R.id.iv_video_play)
    val vVideo: VTextureView = view.findViewById(R.id.item_video_view)
    val ivSingle: ImageView =view.findViewById(R.id.iv_single)
    val clMoments2: View =view.findViewById(R.id.cl_moments_2)
    val ivMoments2_1: ImageView =view.findViewById(R.id.iv_moments_21)
    val ivMoments2_2: ImageView =view.findViewById(R.id.iv_moments_22)
    // The names the binders and VideoAutoPlayHelper use for the same views
    val list get() = userViewInfos
    val imageRecycler get() = rvImage
    val singleImage get() = ivSingle
    val momentsLayout get() = clMoments2
    val momentsImage1 get() = ivMoments2_1
    val momentsImage2 get() = ivMoments2_2
    val videoLayout get() = layoutVideo
    val videoView get() = vVideo
    val videoFirstView get() = ivFirst
    val playButton get() = ivVideoPlay

    init {
        TVUtil.drawableLeft(
            view.findViewById<TextView>(R.id.tvMsgLeave),
            com.evtevex.utils.R.mipmap.icon_moment_comment,
            e0_2.a(21f)
        )

        // The single-image view opens the gallery at index 0 of the current list.
        ivSingle.setOnClickListener { showImageGallery(rvImage, userViewInfos, 0, this) }

        // Reads the first entry only when tapped, so the list must hold at least one entry by
        // then; an empty list throws.
        layoutVideo.setOnClickListener { v: View? ->
            val videoUrl = userViewInfos[0].url
            // The first-frame address is the video URL plus a fixed query suffix. For example,
            // "v.mp4" becomes "v.mp4?vframe/jpg/offset/1".
            val firstFrameUrl = "$videoUrl?vframe/jpg/offset/1"
            FullScreenVideoHelper.showVideoOverlay(view.context, videoUrl, firstFrameUrl);
        }

        // 设置空间共享缓冲池
        rvImage.setRecycledViewPool(pool)
        rvImage.setFocusableInTouchMode(false)
        // 设置间隔
        rvImage.addItemDecoration(GridSpacingItemDecoration(3, e0_2.a(6f), false))
        rvImage.requestFocus()
        // Three spans, matching the spanCount of 3 given to the spacing decoration, whose false
        // flag leaves the outer edges without spacing.
        val gridLayoutManager: LinearLayoutManager =
            GridLayoutManager(rvImage.context, 3)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        rvImage.layoutManager = gridLayoutManager

        // 图片适配器
        val articleImageAdapter =
            ArticleImageAdapter( userViewInfos)
        // The adapter is created once per holder, so its click listener below stays valid across
        // rebinds.
        rvImage.adapter = articleImageAdapter

        // A tapped grid cell opens the gallery at that cell's position within the shared list.
        articleImageAdapter.setOnItemClickListener { _: BaseQuickAdapter<*, *>, _: View, position: Int ->
            showImageGalleryAt(
                rvImage,
                userViewInfos,
                position
            )
        }
    }
}

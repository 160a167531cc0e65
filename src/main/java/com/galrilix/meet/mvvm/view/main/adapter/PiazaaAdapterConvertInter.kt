/*
 * Binds the rows of the moments list. `bindItem` is left to the implementer. The default methods
 * fill a `PVieHolder`'s follow badge, accost and message buttons, like and comment counts, and
 * media area. `convertPayloads` sends a partial refresh to just one of these binders by its
 * payload string, so a follow, accost or like change does not redraw the whole row. `bindImages`
 * picks one of four media layouts from the item count. For a single video it reads and clears the
 * shared `firstIn` flag and writes `playStatus`, so only the first video bound while `firstIn` is
 * true is marked as playing.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.widget.VTextureView
import com.evtevex.utils.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.UserViewInfo
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.MediaFileUtil
import com.evtevex.utils.util.TVUtil

/**
 * Piazaa
 * @description 广场
 */
interface PiazaaAdapterConvertInter {

    val isUserDetail : Boolean  //用户详情页 不显示私信和搭讪
    /**
     * Read and cleared by `bindImages`: the first single-video item bound while this is true gets
     * autoplay and is recorded in `playStatus`, and every later video shows only its cover and
     * play button.
     */
    var firstIn: Boolean  //是否同时播放 默认首次播放其他都不自动播放
    /**
     * Dereferenced with `!!` in `bindImages` whenever `firstIn` is true and a single-video item is
     * bound, so it must be set in that case.
     */
    val playStatus: PlayStatus?  //播放状态
    fun bindItem(holder: BaseViewHolder, item: MomentsBean)

    /**
     * 添加局部刷新绑定的业务
     * */
    fun convertPayloads(holder: BaseViewHolder, item: MomentsBean, payloads: List<Any>) {
        // Item type 1 rows carry no follow, accost or like views, so a partial refresh has nothing
        // to update.
        if (item.itemType == 1) {
            return
        }
        if (holder !is PVieHolder) { return }
        // Only the first payload is read; "follow", "accost" and "like" each rebind one part of
        // the row, and any other value leaves the row unchanged.
        when (payloads[0].toString()) {
            "follow" -> bindFollow(item, holder)
            "accost" -> bindAccost(item, holder)
            "like" -> bindLike(holder, item)
            else -> {}
        }
    }

    /**
     * Icon and selected state both follow `is_fabulous == "1"`, and the comment count is refreshed
     * together with the like count.
     */
    fun bindLike(holder: PVieHolder, item: MomentsBean) {
        val tvLikes = holder.getView<TextView>(com.garsaren.citymet.R.id.tvLike)
        TVUtil.drawableLeft(tvLikes, if (item.is_fabulous == "1") R.mipmap.icon_thumb_selected else R.mipmap.icon_thumb_un_selected, e0_2.a(21f))
        tvLikes.isSelected = item.is_fabulous == "1"
        tvLikes.text = item.fabulous_num
        holder.getView<TextView>(com.garsaren.citymet.R.id.tvMsgLeave).text = item.comment_num
    }

    /**
     * On the user detail page both buttons are hidden; elsewhere exactly one is shown: the message
     * button once `accosted` is "1", otherwise the accost button.
     */
    fun bindAccost(item: MomentsBean, holder: PVieHolder) {
        if (isUserDetail) {
            holder.setGone(R.id.ll_msg, true)
            holder.setGone(com.garsaren.citymet.R.id.ll_accost, true)
        } else {
            if (item.accosted == "1") {
                holder.setGone(com.garsaren.citymet.R.id.ll_accost, true)
                holder.setGone(R.id.ll_msg, false)

            } else {
                holder.setGone(com.garsaren.citymet.R.id.ll_accost, false)
                holder.setGone(R.id.ll_msg, true)
            }
        }
    }

    /**
     * Four cases from `follow` and `follow_me`: both "1" gives the friend icon with "好友"; only
     * `follow` gives the followed icon with no label; only `follow_me` gives the unfollowed icon
     * with "关注你"; neither gives the unfollowed icon with no label.
     */
    fun bindFollow(item: MomentsBean, holder: PVieHolder) {
        if (item.follow == "1") {
            //关注
            if (item.follow_me == "1") {
                holder.setImageResource(com.garsaren.citymet.R.id.iv_follow, R.mipmap.content_follow_friend)
                holder.setVisible(R.id.tv_follow_des, true)
                holder.setText(R.id.tv_follow_des, "好友")
            } else {
                holder.setImageResource(com.garsaren.citymet.R.id.iv_follow, R.mipmap.content_follow)
                holder.setVisible(R.id.tv_follow_des, false)
            }
        } else {
            if (item.follow_me == "1") {
                holder.setImageResource(com.garsaren.citymet.R.id.iv_follow, R.mipmap.content_unfollow)
                holder.setVisible(R.id.tv_follow_des, true)
                holder.setText(R.id.tv_follow_des, "关注你")
            } else {
                holder.setImageResource(com.garsaren.citymet.R.id.iv_follow, R.mipmap.content_unfollow)
                holder.setVisible(R.id.tv_follow_des, false)
            }
        }
    }

    fun bindImages(holder: PVieHolder, item: MomentsBean) {
        //* 添加图片
        val imageList = item.image?.map { InitBean.resourcePrefix() + it } ?: listOf()

        val views = holder.list
        // The holder's list is cleared and refilled in place, not replaced, so anything already
        // holding it sees the new entries; the `notifyDataSetChanged` at the end of the method
        // refreshes `imageRecycler`.
        views.clear()
        views.addAll(imageList.map { UserViewInfo(it) })

        // The layout is chosen by count: 0 hides all four areas, 1 shows the video or the single
        // image, 2 shows `momentsLayout`, and 3 or more (for example 5 images) shows
        // `imageRecycler`.
        if (holder.list.size == 0) {
            holder.imageRecycler.visibility = View.GONE
            holder.singleImage.visibility = View.GONE
            holder.momentsLayout.visibility = View.GONE
            holder.videoLayout.visibility = View.GONE
        } else if (holder.list.size == 1) {
            val url = holder.list[0].url
            if (MediaFileUtil.isVideoFileType(url)) {
                holder.imageRecycler.visibility = View.GONE
                holder.singleImage.visibility = View.GONE
                holder.momentsLayout.visibility = View.GONE
                holder.videoLayout.visibility = View.VISIBLE
                // The URL is also stored as the view's tag, so the view can be matched to its item
                // by URL.
                holder.videoView.tag = holder.list[0].url
                holder.videoView.url = holder.list[0].url

                // First video bound: this adapter position is recorded as playing, `firstIn` is
                // cleared so no later row autoplays, and autoplay is enabled on this view.
                if (firstIn) {
                    playStatus!!.setPosition(holder.adapterPosition)
                    playStatus!!.setPlaying(true)
                    firstIn = false
                    holder.videoView.setIsCanAutoplay(1)
                    holder.videoFirstView.visibility = View.VISIBLE
                    holder.playButton.visibility = View.VISIBLE
                    holder.videoView.visibility = View.VISIBLE
                } else {
                    holder.videoFirstView.visibility = View.VISIBLE
                    holder.playButton.visibility = View.VISIBLE
                    holder.videoView.visibility = View.GONE
                }
                // The listener is replaced on every bind, so callbacks always act on the views of
                // this holder: start hides the cover and play button, and stop shows them again
                // and hides the video surface.
                holder.videoView.videoStatus = object : VTextureView.VideoStateListener {
                    override fun onReady() {//准备播放
                        holder.videoView.setIsCanAutoplay(1)
                        holder.videoView.visibility = View.VISIBLE
                    }

                    override fun start() { //开始播放
                        holder.videoFirstView.visibility = View.GONE
                        holder.playButton.visibility = View.GONE
                        holder.videoView.visibility = View.VISIBLE
                    }

                    override fun stop() { //暂停
                        holder.videoFirstView.visibility = View.VISIBLE
                        holder.playButton.visibility = View.VISIBLE
                        holder.videoView.visibility = View.GONE
                    }

                }
                // The cover image is loaded from the video URL with a query appended, into
                // `videoFirstView`, which stays visible until playback starts.
                ImageLoaderUtils.setNormalImage2(holder.itemView.context, holder.list[0].url + "?vframe/jpg/offset/1", holder.videoFirstView, 0)
            } else {
                holder.videoLayout.visibility = View.GONE
                holder.imageRecycler.visibility = View.GONE
                holder.singleImage.visibility = View.VISIBLE
                holder.momentsLayout.visibility = View.GONE
                ImageLoaderUtils.setNormalImage2(holder.itemView.context, holder.list[0].url, holder.singleImage, 0)
            }

        } else if (holder.list.size == 2) {
            holder.imageRecycler.visibility = View.GONE
            holder.singleImage.visibility = View.GONE
            holder.momentsLayout.visibility = View.VISIBLE
            holder.videoLayout.visibility = View.GONE
            ImageLoaderUtils.setNormalImage2(holder.itemView.context, holder.list[0].url, holder.momentsImage1, 0)
            ImageLoaderUtils.setNormalImage2(holder.itemView.context, holder.list[1].url, holder.momentsImage2, 0)
        } else {
            holder.imageRecycler.visibility = View.VISIBLE
            holder.singleImage.visibility = View.GONE
            holder.momentsLayout.visibility = View.GONE
            holder.videoLayout.visibility = View.GONE
        }
        holder.imageRecycler.adapter?.notifyDataSetChanged()
    }


    /**
     * 扩展布局列表
     * */
    fun getLayoutIds(): Map<Int, Int>

}

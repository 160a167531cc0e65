/*
 * Binds the two item types of the moments list. Type 1 gets a banner; every other type is a moment
 * row drawn into a `PVieHolder`. `bindItem` fills the author header (avatar, nickname, age badge,
 * online state, membership badge) and the text, then calls the interface's `bindImages` and
 * `bindLike`. Follow and accost controls are bound only for other users' moments. The
 * constructor's `playStatus` and `firstIn` are the state that `bindImages` uses to choose the one
 * video to autoplay.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.k0_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner
import com.garsaren.citymet.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.widget.ExpandableTextView

/**
 * `mid` defaults to the current user id, read once when the adapter is built, and is compared with
 * each moment's author uid.
 */
class PiazaaAdapterConvertMeet(
    override val isUserDetail: Boolean,
    override val playStatus: PlayStatus? = PlayStatus(0, false, null),  //播放状态
    override var firstIn: Boolean = true,               //是否第一次进入
    val mid  : String = UserManager.getUserId()          //我的id
) : PiazaaAdapterConvertInter {

    /**
     * Keys are the `itemType` values: 0 is a moment row and 1 is the banner row, matching the type
     * 1 checks in `bindItem` and `convertPayloads`.
     */
    override fun getLayoutIds(): MutableMap<Int, Int> =
        mutableMapOf(
            0 to R.layout.item_moment,
            1 to R.layout.aa_fm_home_banner
        )

    private fun addBanner(holder: BaseViewHolder) {
        val banner = holder.itemView.findViewById<Banner<Int, com.youth.banner.adapter.BannerAdapter<*, *>>>(R.id.banner)
        BannerUtil.addBannerObtain(banner,2)
    }

    override fun bindItem(holder: BaseViewHolder, item: MomentsBean) {
        if (item.itemType == 1) {
            // The banner is filled 500 ms later on the UI thread, and the row skips all moment
            // binding.
            ThreadUtils.runOnUiThreadDelayed({ addBanner(holder) }, 500)
            return
        }
        if (holder !is PVieHolder) { return  }
        val user = item.reply_fromId
        val ivHead = holder.getView<ImageView>(R.id.ivHeadPortrait)
        ImageLoaderUtils.displayImageBorderWithVip(
            ivHead.context,
            InitBean.resourcePrefix() + user?.head_portrait,
            ivHead,
            e0_2.a(5F),
            0,
            R.drawable.default_avatar,
            false,
            ""
        )

        // For the user's own moment, the delete button is shown and follow, accost, message and
        // the more-button are hidden.
        if (user?.uid == mid) {
            holder.setGone(R.id.tvDel, false)
                .setGone(R.id.iv_follow, true)
                .setGone(R.id.ll_accost, true)
                .setGone(com.evtevex.utils.R.id.ll_msg, true)
                .setGone(R.id.iv_ddd, true)
        } else {
            // For another user's moment, follow and accost state come from the shared binders, so
            // a later partial refresh draws them the same way.
            holder.setGone(R.id.tvDel, true)
                .setGone(R.id.iv_ddd, false)
            holder.setGone(R.id.iv_follow, false)
            bindFollow(item, holder)
            bindAccost(item, holder)
        }
        var nickname: String = user?.nickname ?: ""
        holder.setText(R.id.tvNickName, nickname)
            .setText(R.id.tvAge, user?.birth)
            .setText(R.id.tvLike, item.fabulous_num)
            .setText(R.id.tvMsgLeave, item.comment_num)
        if (g0_2.e(item.online_title)) {
            holder.setGone(R.id.tv_online, true).setGone(R.id.tv_online_des, true)
        } else {
            val onlineStatus: String? = item.online_title
            // Any non-empty status other than "在线" gets the gray icon and the off color; only "在线"
            // gets the online icon and the on color.
            if ("在线" != onlineStatus) {
                holder.setGone(R.id.tv_online, false)
                holder.setGone(R.id.tv_online_des, false)
                    .setBackgroundResource(R.id.tv_online, R.mipmap.img_2409_online_gray)
                    .setText(R.id.tv_online_des, item.online_title)
                    .setTextColor(
                        R.id.tv_online_des,
                        Color.parseColor(k0_2.a().getString(R.color.color_online_state_off))
                    )
            } else {
                holder.setGone(R.id.tv_online, false)
                holder.setGone(R.id.tv_online_des, false)
                    .setBackgroundResource(R.id.tv_online, R.mipmap.img_2409_online)
                    .setText(R.id.tv_online_des, item.online_title)
                    .setTextColor(
                        R.id.tv_online_des,
                        Color.parseColor(k0_2.a().getString(R.color.color_online_state_on))
                    )
            }
        }
        val tvAge: TextView = holder.getView<TextView>(R.id.tvAge)
        // `sex` "1" uses the male background; any other value, null included, uses the female one
        // and marks the view selected.
        if (user?.sex == "1") {
            tvAge.setBackgroundResource(R.mipmap.icon_gender_bg_man)
            tvAge.isSelected = false
        } else {
            tvAge.setBackgroundResource(R.mipmap.icon_gender_bg_woman)
            tvAge.isSelected = true
        }

        //VIP标识
        if (item.is_member ==  "1") {
            // `is_member` "1" hides the badge and uses a plain nickname color; "3" or "4" shows
            // the SVIP icon and color, and any other value the VIP icon and color.
            holder.setGone(R.id.iv_vip_br,true)
            holder.setTextColor(R.id.tvNickName, Color.parseColor("#333333"))
        } else {
            holder.setGone(R.id.iv_vip_br,false)
            holder.setImageResource(R.id.iv_vip_br, if ( item.is_member == "3" || item.is_member ==  "4") R.mipmap.icon_new_svip else R.mipmap.icon_new_vip)
            holder.setTextColor(R.id.tvNickName, ContextCompat.getColor(holder.itemView.context, if (item.is_member == "3" || item.is_member ==  "4" ) com.evtevex.utils.R.color.home_message_s_vip_nickname_color else  com.evtevex.utils.R.color.home_message_vip_nickname_color))
        }
        //内容
        val expendText = holder.getView<ExpandableTextView>(R.id.tvContent)
        // `LinkMovementMethod` lets links in the content text receive clicks.
        expendText.findViewById<TextView>(com.evtevex.utils.R.id.expandable_text).movementMethod = LinkMovementMethod.getInstance()
        expendText.text = item.title

        //九宫格图片
        bindImages(holder, item)
        //点赞
        bindLike(holder, item)
    }

}

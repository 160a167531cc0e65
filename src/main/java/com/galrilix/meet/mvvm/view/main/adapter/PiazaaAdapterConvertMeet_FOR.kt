/*
 * Binds moment-feed rows from a MomentsBean. Type 1 rows get a banner set up after a delay, and
 * other rows become moment cards. Comparing the poster's uid with mid shows either the delete
 * control or the follow icon, whose state comes from the interface's default bindFollow; no accost
 * state is bound. Age carries a 岁 suffix, and membership picks the badge and nickname colour. Each
 * row is then passed to bindImages and bindLike.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner
import com.garsaren.citymet.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.widget.ExpandableTextView

class PiazaaAdapterConvertMeet_FOR(
    override val isUserDetail: Boolean,
    override val playStatus: PlayStatus? = PlayStatus(0, false, null),
    override var firstIn: Boolean = true,
    val mid: String = UserManager.getUserId()
) : PiazaaAdapterConvertInter {

    /**
     * Type 0 maps to the moment card and type 1 to the banner layout; bindItem routes only type 1
     * to the banner path.
     */
    override fun getLayoutIds(): Map<Int, Int> = mapOf(
        0 to R.layout.item_moment,
        1  to R.layout.aa_fm_home_banner
    )


    @SuppressLint("NotifyDataSetChanged")
    override fun bindItem(holder: BaseViewHolder, item: MomentsBean) {
        // Banner rows are configured 500 ms later on the UI thread and skip every moment-card step
        // below.
        if (item.itemType == 1) {
            ThreadUtils.runOnUiThreadDelayed(
                { setupBanner(holder) },
                500
            )
            return
        }

        // Holders that are not PVieHolder are left unbound.
        val vh = holder as? PVieHolder ?: return
        val user = item.reply_fromId

        val imageView: ImageView = vh.getView(R.id.ivHeadPortrait)
        ImageLoaderUtils.displayImageBorderWithVip(
            imageView.context, InitBean.resourcePrefix() + user?.head_portrait,
            imageView, e0_2.a(5f),
            0, R.drawable.default_avatar, false, ""
        )

        // mid is fixed when the converter is built; a null author never equals it and is treated
        // as another user's post.
        if (user?.uid == mid) {
            vh.setGone(R.id.tvDel, false)
            vh.setGone(R.id.iv_follow, true)
            vh.setGone(R.id.ll_accost, true)
            vh.setGone(com.evtevex.utils.R.id.ll_msg, true)
            vh.setGone(R.id.iv_ddd, true)

        } else {
            vh.setGone(R.id.tvDel, true)
            vh.setGone(R.id.iv_ddd, false)
            // Both branches set the same controls' visibility because holders are reused for
            // different posts.
            vh.setGone(R.id.iv_follow, false)

            // 关注按钮状态
            bindFollow(item, vh)
        }

        vh.setText(R.id.tvNickName, user?.nickname ?: "")
            .setText(R.id.tvAge, "${user?.birth}岁")
            .setText(R.id.tvLike, item.fabulous_num)
            .setText(R.id.tvMsgLeave, item.comment_num)

        // is_member "1" gives no badge and a grey name. "3" or "4" give the svip badge and colour,
        // and any other value, null included, gives the vip ones.
        if (item.is_member == "1") {
            vh.setGone(R.id.iv_vip_br, true)
            vh.setTextColor(R.id.tvNickName, Color.parseColor("#333333"))
        } else {
            vh.setGone(R.id.iv_vip_br, false)
            vh.setImageResource(
                R.id.iv_vip_br,
                if (item.is_member == "3" || item.is_member == "4") {
                    R.mipmap.icon_new_svip
                } else {
                    R.mipmap.icon_new_vip
                }
            )

            vh.setTextColor(
                R.id.tvNickName, ContextCompat.getColor(
                    vh.itemView.context,
                    if (item.is_member == "3" || item.is_member == "4") {
                        com.evtevex.utils.R.color.home_message_s_vip_nickname_color
                    } else {
                        com.evtevex.utils.R.color.home_message_vip_nickname_color
                    }
                )
            )
        }


        val tvContent = vh.getView<ExpandableTextView>(R.id.tvContent)
        val widget: TextView = tvContent.findViewById(com.evtevex.utils.R.id.expandable_text)
        // LinkMovementMethod on the inner text view lets link spans in the title respond to taps.
        widget.setMovementMethod(LinkMovementMethod.getInstance())

        tvContent.setText(item.title)

        bindImages(vh, item)

        // 点赞
        bindLike(vh, item)
    }


    companion object {

        /**
         * 初始化轮播图
         */
        private fun setupBanner(holder: BaseViewHolder) {
            // R.id.banner must exist in the type-1 layout, since the lookup goes through itemView.
            val banner: Banner<Int, com.youth.banner.adapter.BannerAdapter<*, *>> = holder.itemView.findViewById(R.id.banner)
            BannerUtil.addBannerObtain(banner,2)
        }
    }
}

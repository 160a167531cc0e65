/*
 * Binds moment-feed rows from a MomentsBean. Type 1 rows become a banner that is set up after a
 * delay, and all other rows become moment cards. A moment card shows the avatar, name, age,
 * counters, verification badges, membership styling and expandable text, then passes the row to
 * bindImages and bindLike. Comparing the poster's uid with mid decides whether the row shows a
 * delete control or the follow and accost controls. The follow label and style come from the
 * bindFollow override here.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.application.MeetApplication
import com.youth.banner.Banner
import com.garsaren.citymet.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.widget.ExpandableTextView

/**
 * 直接实现接口，自定义关注状态绑定
 */
class PiazaaAdapterConvertMeet_AS(
    override val isUserDetail: Boolean,
    override val playStatus: PlayStatus? = PlayStatus(0, false, null),
    override var firstIn: Boolean = true,
    val mid: String = UserManager.getUserId()
) : PiazaaAdapterConvertInter {
    
    /**
     * Keys are item types and values are layout resources; bindItem sends only type 1 to the
     * banner path, so a new type needs an entry here and a branch there.
     */
    override fun getLayoutIds(): Map<Int, Int> = mapOf(
        0 to R.layout.item_moment,
        1  to R.layout.aa_fm_home_banner
    )
    
    /**
     * 关注状态绑定
     */
    override fun bindFollow(item: MomentsBean, holder: PVieHolder) {
        // The follow flag is checked first, so follow="1" with follow_me="1" gives 好友 and
        // follow="1" alone gives 已关注. With follow="0", follow_me="1" gives 互关, and any other pair,
        // including null flags, gives 关注.
        when {
            item.follow == "1" -> {
                // 已关注
                if (item.follow_me == "1") {
                    // 对方也关注了我 - 好友
                    holder.setBackgroundResource(R.id.tv_follow, com.evtevex.utils.R.drawable.shape_friend_bg)
                        .setText(R.id.tv_follow, "好友")
                        .setTextColor(R.id.tv_follow,ContextCompat.getColor(MeetApplication.getInstance(),com.evtevex.utils.R.color.relation_friend_color))
                } else {
                    // 只有我关注了对方
                    holder.setBackgroundResource(R.id.tv_follow, com.evtevex.utils.R.drawable.shape_attentioned_bg)
                        .setText(R.id.tv_follow, "已关注")
                        .setTextColor(R.id.tv_follow,ContextCompat.getColor(MeetApplication.getInstance(),com.evtevex.utils.R.color.relation_attentioned_color))
                }
            }
            item.follow_me == "1" -> {
                // 我没关注对方，但对方关注了我
                holder.setBackgroundResource(R.id.tv_follow, com.evtevex.utils.R.drawable.shape_attention_bg)
                    .setText(R.id.tv_follow, "互关")
                    .setTextColor(R.id.tv_follow,ContextCompat.getColor(MeetApplication.getInstance(),com.evtevex.utils.R.color.relation_attention_color))
            }
            else -> {
                // 都没关注
                holder.setBackgroundResource(R.id.tv_follow, com.evtevex.utils.R.drawable.shape_attention_bg)
                    .setText(R.id.tv_follow, "关注")
                    .setTextColor(R.id.tv_follow,ContextCompat.getColor(MeetApplication.getInstance(),com.evtevex.utils.R.color.relation_attention_color))
            }
        }
    }
    /**
     * Banner rows return early; moment rows need a PVieHolder because bindFollow takes that type.
     */
    override fun bindItem(holder: BaseViewHolder, item: MomentsBean) {
        if (item.itemType == 1) {
            // The banner is set up 500 ms later on the UI thread, and the return keeps banner rows
            // out of every moment-card step below.
            ThreadUtils.runOnUiThreadDelayed(
                { setupBanner(holder) },
                500
            )
            return
        }

        // A holder of any other type leaves the row unbound.
        val vh = holder as? PVieHolder ?: return
        // user may be null, so the reads below go through safe calls.
        val user = item.reply_fromId

        val imageView: ImageView = vh.getView(R.id.ivHeadPortrait)
        ImageLoaderUtils.displayImageBorderWithVip(
            imageView.context, InitBean.resourcePrefix() + user?.head_portrait,
            imageView, e0_2.a(5f),
            0, R.drawable.default_avatar, false, ""
        )

        // mid is read once, when the converter is built. A null author never equals the non-null
        // mid, so it takes the other-user branch.
        if (user?.uid == mid) {
            // setGone(id, false) shows a view and true hides it; own posts show tvDel and hide the
            // follow, accost, message and more controls.
            vh.setGone(R.id.tvDel, false)
            vh.setGone(R.id.iv_follow, true)
            vh.setGone(R.id.tv_follow, true)
            vh.setGone(R.id.ll_accost, true)
            vh.setGone(com.evtevex.utils.R.id.ll_msg, true)
            vh.setGone(R.id.iv_ddd, true)

        } else {
            // Visibility is set in both branches because holders are reused, and stale state from
            // a previous row would otherwise remain.
            vh.setGone(R.id.tvDel, true)
            vh.setGone(R.id.iv_ddd, false)
            vh.setGone(R.id.tv_follow, false)

            // 关注按钮状态
            bindFollow(item, vh)

            // 搭讪按钮状态
            bindAccost(item, vh)
        }

        vh.setText(R.id.tvNickName, user?.nickname ?: "")
            .setText(R.id.tvAge, user?.birth)
            .setText(R.id.tvLike, item.fabulous_num)
            .setText(R.id.tvMsgLeave, item.comment_num)
        vh.setGone(R.id.tvTime, true)


        val iv_real_name = vh.getView<View>(R.id.iv_real_name)
        // State "2" shows each badge; any other value, null included, hides it.
        iv_real_name.setVisibility(if ("2" == user?.idcard_auth_state) View.VISIBLE else View.GONE)
        val iv_real_idcard = vh.getView<View>(R.id.iv_real_idcard)
        iv_real_idcard.setVisibility(if ("2" == user?.realperson_auth_state) View.VISIBLE else View.GONE)

        val tvAge = vh.getView<TextView>(R.id.tvAge)
        // Only sex "2" gets the woman background; "1", null and unknown values fall to the man
        // background.
        tvAge.setBackgroundResource(
            when (user?.sex) {
                "1" -> {
                    R.mipmap.icon_gender_bg_man
                }
                "2" -> {
                    R.mipmap.icon_gender_bg_woman
                }
                else -> {
                    R.mipmap.icon_gender_bg_man
                }
            }
        )

        // is_member "1" hides the badge and uses a dark grey name. "3" or "4" use the svip badge
        // and colour, and any other value, null included, uses the vip ones.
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
        // The movement method goes on the inner expandable_text view so link spans in the title
        // respond to taps.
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
            // The lookup goes through itemView, so the type-1 layout must contain R.id.banner.
            val banner: Banner<Int, com.youth.banner.adapter.BannerAdapter<*, *>> = holder.itemView.findViewById(R.id.banner)
            BannerUtil.addBannerObtain(banner,2)
        }
    }
}

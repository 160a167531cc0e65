/*
 * Binds home-list rows like HomeListAdapterMultiConvert, with type 0 as the profile card and type
 * 1 as the banner, which is attached 500 ms later on the UI thread. The card path uses different
 * view ids and rules. The avatar goes through a bordered loader with a drawable argument, the
 * subtitle depends on the logged-in user's sex from UserManager, and the greeting control can be
 * an animated GIF. flag again splits the card: true only fills the subtitle text, while false adds
 * photos and verification badges. No state is kept between calls.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner
import com.garsaren.citymet.R
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.widget.HorizontalImages

object HomeListAdapterMultiConvert_AS : HomeListAdapterMultiConvertInter {

    override val layoutMap: Map<Int, Int>
        get() = mapOf(
            0 to R.layout.item_home_list,//主页卡片列表
            1 to R.layout.aa_fm_home_banner, //主页banner
        )

    override fun convert(holder: BaseViewHolder, item: HomeListBean.Data, flag: Boolean) {

        if (item.itemType == 1) {
            //添加banner
            ThreadUtils.runOnUiThreadDelayed({
                addBanner(holder = holder)
            }, 500L)

            return
        }
        // The avatar uses the same 200x200 resize suffix as the other binder, but display goes
        // through displayImageBorder with default_avatar_circle as the drawable argument.
        val imgAvatar = holder.getView<ImageView>(R.id.riv_bg)
        ImageLoaderUtils.displayImageBorder(
            imgAvatar.context,
            InitBean.imgAddPrefix(item.head_portrait + "?imageView2/0/w/200/h/200"),
            imgAvatar,
            e0_2.a(10f), 0,
            R.drawable.default_avatar_circle
        )

        // Badge visibility follows is_member, while the icon and name color follow
        // CommonUtils.isItemVip, a separate check. Within that check, isItemsVip picks svip over
        // vip, and names outside it use c_000000.
        holder.setText(R.id.tv_name, item.nickname)
            .setVisible(R.id.iv_vip_br, item.is_member != "1")
        if (CommonUtils.isItemVip(item)) {
            holder.setImageResource(
                R.id.iv_vip_br,
                if (CommonUtils.isItemsVip(item)) R.mipmap.icon_new_svip else R.mipmap.icon_new_vip
            )

            holder.setTextColor(
                R.id.tv_name,
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (CommonUtils.isItemsVip(item)) com.evtevex.utils.R.color.home_message_s_vip_nickname_color else com.evtevex.utils.R.color.home_message_vip_nickname_color
                )
            )
        } else {
            holder.setTextColor(
                R.id.tv_name,
                ContextCompat.getColor(
                    holder.itemView.context,
                    com.evtevex.utils.R.color.c_000000
                )
            )
        }

        var personStyle = item.personal_signature


        // tv_des is shown only when the current user's sex from UserManager is "2". Its text is
        // set to "occupation | annual_income", for example "Teacher | 10-20", only when flag is
        // true.
        if ("2" != UserManager.getUserSex()) {
            holder.setGone(R.id.tv_des, true)
        } else {
            holder.setGone(R.id.tv_des, false)
        }
        if (flag) {
            holder.setText(R.id.tv_des, "${item.occupation} | ${item.annual_income}")
        }
        // tv_content is removed from layout and left unset when g0_2.g(personStyle) is true; this
        // binder shows no placeholder text.
        holder.setGone(R.id.tv_content, g0_2.g(personStyle))
        if (!g0_2.g(personStyle)) {
            holder.setText(R.id.tv_content, personStyle)
        }
        holder.setText(R.id.tvAge, item.birthday)

        // sex "2" gets the woman background, and "1", null and any other value fall back to the
        // man background. No selected state is set here.
        val tvAge = holder.getView<TextView>(R.id.tvAge)
        tvAge.setBackgroundResource(
            when (item.sex) {
                "1" -> R.mipmap.icon_gender_bg_man
                "2" -> R.mipmap.icon_gender_bg_woman
                else -> R.mipmap.icon_gender_bg_man
            }
        )

        // Only the false variant touches the photo strip and the verification badges. Both badges
        // use setGone, so hidden ones take no space, and the empty list clears a recycled strip.
        if (!flag) {
            if (item.photo_arr != null && item.photo_arr.size >= 1) {
                holder.setGone(R.id.view_hiv, false)
                holder.getView<HorizontalImages>(R.id.view_hiv).setData(item.photo_arr)
            } else {
                holder.setGone(R.id.view_hiv, true)
                holder.getView<HorizontalImages>(R.id.view_hiv).setData(emptyList())
            }

            if ("2" == item.idcard_auth_state) {
                holder.setGone(R.id.iv_real_name, false)
            } else {
                holder.setGone(R.id.iv_real_name, true)
            }

            if ("2" == item.realperson_auth_state) {
                holder.setGone(R.id.iv_real_idcard, false)
            } else {
                holder.setGone(R.id.iv_real_idcard, true)
            }

        }


        // As in the other binder, chat_type_video wins, then chat_type. When neither is "1", an
        // mItemType of 2 (a separate field from itemType) swaps ll_accost for img_accost, which
        // plays icon_message_hi as a GIF through Glide; any other value shows ll_accost. ll_accost
        // comes from the app's R, while the other ids come from the utils module's R.
        if (item.chat_type_video == "1") {//支持视频
            holder.setGone(com.evtevex.utils.R.id.ll_video, false)
            holder.setGone(com.evtevex.utils.R.id.ll_msg, true)
            holder.setGone(R.id.ll_accost, true)

            holder.setGone(com.evtevex.utils.R.id.img_accost, true)


        } else {
            if (item.chat_type == "1") {
                holder.setGone(com.evtevex.utils.R.id.ll_msg, false)
                holder.setGone(R.id.ll_accost, true)
                holder.setGone(com.evtevex.utils.R.id.ll_video, true)
                holder.setGone(com.evtevex.utils.R.id.img_accost, true)
            } else {
                holder.setGone(com.evtevex.utils.R.id.ll_msg, true)
                holder.setGone(com.evtevex.utils.R.id.ll_video, true)
                if (item.mItemType == 2) {
                    holder.setGone(R.id.ll_accost, true)
                    holder.setGone(com.evtevex.utils.R.id.img_accost, false)
                    var img = holder.getView<ImageView>(com.evtevex.utils.R.id.img_accost)
                    Glide.with(holder.itemView.context).asGif()
                        .load(com.evtevex.utils.R.mipmap.icon_message_hi)
                        .into(img)
                } else {
                    holder.setGone(com.evtevex.utils.R.id.img_accost, true)
                    holder.setGone(R.id.ll_accost, false)
                }

            }
        }

        // tv_online is visible only when online is exactly "1"; online_title is not read in this
        // binder.
        holder.setGone(R.id.tv_online, "1" != item.online)
    }

    /**
     * Finds the Banner inside the row and passes it to BannerUtil.addBannerObtain with argument 1.
     * It runs only from the delayed callback in convert.
     */
    private fun addBanner(holder: BaseViewHolder) {
        var bn = holder.itemView.findViewById<Banner<Int, com.youth.banner.adapter.BannerAdapter<*, *>>>(R.id.banner)
        BannerUtil.addBannerObtain(bn, 1)
    }
}

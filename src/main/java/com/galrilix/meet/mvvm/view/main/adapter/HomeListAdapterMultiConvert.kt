/*
 * Binds home-list rows for a multi-type RecyclerView adapter. layoutMap pairs item type 0 with the
 * profile card layout and type 1 with the banner layout, and convert fills one row from a
 * HomeListBean.Data. Banner rows return early, and their banner is attached on the UI thread after
 * a 500 ms delay. Every other row takes the card path, which sets the avatar, name, badges, texts
 * and action buttons, and flag picks one of two card variants. The object holds no state, so each
 * call depends only on its arguments.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.k0_2
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.youth.banner.Banner
import com.garsaren.citymet.R
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.widget.HorizontalImages

object HomeListAdapterMultiConvert : HomeListAdapterMultiConvertInter {

    /**
     * The custom getter builds a new map on every read. Key 1 is the same itemType that convert
     * sends down the banner path.
     */
    override val layoutMap: Map<Int, Int>
        get() = mapOf(
            0 to R.layout.item_home_list,//主页卡片列表
            1 to R.layout.aa_fm_home_banner, //主页banner
        )


    override fun convert(holder: BaseViewHolder, item: HomeListBean.Data, flag: Boolean) {
        // Returning here keeps banner rows out of all the card binding below; the banner itself is
        // attached by the delayed callback.
        if (item.itemType == 1) {
            //添加banner
            ThreadUtils.runOnUiThreadDelayed({
                addBanner(holder = holder)
            }, 500L)

            return
        }

        var imgBg = holder.getView<ImageView>(R.id.riv_bg)
        // A 200x200 imageView2 resize suffix is appended to head_portrait before
        // InitBean.imgAddPrefix is applied.
        ImageLoaderUtils.show(
            imgBg,
            InitBean.imgAddPrefix(item.head_portrait + "?imageView2/0/w/200/h/200")
        )

        holder.setText(R.id.tv_name, item.nickname)

        // The badge appears whenever is_member is anything other than "1", null included.
        // CommonUtils.isItemsVip then picks the svip or vip icon and the matching name color.
        // Otherwise the name falls back to the fixed color #1c182e.
        var isBr = item.is_member != "1"
        holder.setVisible(R.id.iv_vip_br, isBr)
        if (isBr) {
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
                Color.parseColor("#1c182e")
            )
        }

        // When g0_2.g(personStyle) is true, a fixed placeholder sentence is shown instead of the
        // signature.
        var personStyle = item.personal_signature
        holder.setText(
            R.id.tv_des,
            if (g0_2.g(personStyle)) "这个人很懒，什么都没有写~" else personStyle
        )

        // tv_location carries the occupation, not a place. It is removed from layout when g0_2.e
        // accepts the value, and is shown with the text otherwise.
        var occupation = if (g0_2.e(item.occupation)) "" else item.occupation
        if (g0_2.e(occupation)) {
            holder.setGone(R.id.tv_location, true)
        } else {
            holder.setText(R.id.tv_location, occupation).setGone(R.id.tv_location, false)
        }
        // loc stays as built here unless lab_province passes the g0_2.e check, in which case it
        // reads "IP:" followed by the province value. tv_loc then follows the same g0_2.e test on
        // the built string.
        var loc = ""
        if (!g0_2.e(item.lab_province)) {
            loc = "IP:${item.lab_province}"
        }
        if (g0_2.e(loc)) {
            holder.setGone(R.id.tv_loc, true)
        } else {
            holder.setText(R.id.tv_loc, loc).setGone(R.id.tv_loc, false)
        }

        // setVisible, unlike setGone, keeps the view's space when hidden. The same-city tag shows
        // only when lab_protitle is "1".
        holder.setVisible(R.id.tv_same_city, "1" == item.lab_protitle)

        var tvAge = holder.getView<TextView>(R.id.tv_age)
        // Only sex "1" gets the man background and an unselected state. Every other value, null
        // included, gets the woman background and the selected state.
        if (item.sex == "1") {
            tvAge.setBackgroundResource(R.mipmap.icon_gender_bg_man)
            tvAge.setSelected(false)
        } else {
            tvAge.setBackgroundResource(R.mipmap.icon_gender_bg_woman)
            tvAge.setSelected(true)
        }

        // tv_age is filled straight from birthday; no age is computed here.
        holder.setText(R.id.tv_age, item.birthday)
        // true selects the contribution-level variant and false selects the photo and verification
        // variant. Views belonging to the variant not chosen are left as they are.
        if (flag) {
            // Levels below 1 hide the badge entirely.
            if (item.contribute_level < 1) {
                holder.setGone(R.id.tv_tuhao, true)
            } else {

                // The icon is chosen by range: 15..29 gives icon_tuhao_30, 30..44 gives
                // icon_tuhao_45 and 45..100 gives icon_tuhao_50. Levels 1..14 and anything above
                // 100 keep icon_tuhao_15. For example, level 37 shows icon_tuhao_45 with "V.37",
                // and level 120 shows icon_tuhao_15 with "V.120".
                var contributeImg = com.evtevex.utils.R.mipmap.icon_tuhao_15
                if (item.contribute_level in 45..100) contributeImg = com.evtevex.utils.R.mipmap.icon_tuhao_50 else if (item.contribute_level in 30..44) contributeImg =
                    com.evtevex.utils.R.mipmap.icon_tuhao_45 else if (item.contribute_level in 15..29) contributeImg =
                    com.evtevex.utils.R.mipmap.icon_tuhao_30


                holder.setBackgroundResource(R.id.tv_tuhao, contributeImg)
                holder.setText(R.id.tv_tuhao, "V.${item.contribute_level}")
                holder.setGone(R.id.tv_tuhao, false)
            }

            // The member-chat icon is shown exactly when g0_2.e(is_member_chat) is false.
            val us = !g0_2.e(item.is_member_chat)


            if (us) {
                holder.setGone(R.id.iv_member_chat, false)
            } else {
                holder.setGone(R.id.iv_member_chat, true)
            }
        } else {

            // Passing an empty list when the strip is hidden clears photos that a recycled row may
            // still hold from an earlier item.
            if (item.photo_arr != null && item.photo_arr.size >= 1) {
                holder.setGone(R.id.view_hiv, false)
                holder.getView<HorizontalImages>(R.id.view_hiv).setData(item.photo_arr)
            } else {
                holder.setGone(R.id.view_hiv, true)
                holder.getView<HorizontalImages>(R.id.view_hiv).setData(emptyList())
            }

            // Each verification badge shows only for state "2". tv_real_name is removed from
            // layout when hidden, while tv_real_idcard keeps its space.
            if ("2" == item.idcard_auth_state) {
                holder.setGone(R.id.tv_real_name, false)
            } else {
                holder.setGone(R.id.tv_real_name, true)
            }

            if ("2" == item.realperson_auth_state) {
                holder.setVisible(R.id.tv_real_idcard, true)
            } else {
                holder.setVisible(R.id.tv_real_idcard, false)
            }


        }

        // Exactly one of the video, message and cost buttons ends up visible. chat_type_video "1"
        // wins over chat_type, chat_type "1" gives the message button, and any other combination
        // gives the cost button.
        if (item.chat_type_video == "1") {
            holder.setGone(com.evtevex.utils.R.id.tv_btn_video, false)
            holder.setGone(com.evtevex.utils.R.id.tv_btn_msg, true)
            holder.setGone(com.evtevex.utils.R.id.tv_btn_cost, true)
        } else {
            if (item.chat_type == "1") {
                holder.setGone(com.evtevex.utils.R.id.tv_btn_msg, false)
                holder.setGone(com.evtevex.utils.R.id.tv_btn_cost, true)
                holder.setGone(com.evtevex.utils.R.id.tv_btn_video, true)
            } else {
                holder.setGone(com.evtevex.utils.R.id.tv_btn_msg, true)
                holder.setGone(com.evtevex.utils.R.id.tv_btn_video, true)
                holder.setGone(com.evtevex.utils.R.id.tv_btn_cost, false)
            }
        }


        // An empty title hides both online views but keeps their space. A title equal to the fixed
        // online string uses the colored background and color_online_state_on; any other title
        // uses the gray background and color_online_state_off. The colors are read as strings and
        // go through Color.parseColor, which throws IllegalArgumentException on a value it cannot
        // parse.
        if (g0_2.e(item.online_title)) {
            holder.setVisible(R.id.tv_online, false)
                .setVisible(
                    R.id.tv_online_des,
                    false
                )
        } else {
            if ("在线" == item.online_title) {
                holder.setVisible(R.id.tv_online, true)
                    .setBackgroundResource(R.id.tv_online, R.mipmap.img_2409_online)
                    .setVisible(R.id.tv_online_des, true)
                    .setText(R.id.tv_online_des, item.online_title)
                    .setTextColor(
                        R.id.tv_online_des,
                        Color.parseColor(
                            k0_2.a().getString(
                                R.color.color_online_state_on
                            )
                        )
                    )
            } else {
                holder.setVisible(R.id.tv_online, true)
                    .setBackgroundResource(R.id.tv_online, R.mipmap.img_2409_online_gray)
                    .setVisible(
                        R.id.tv_online_des,
                        true
                    ).setText(R.id.tv_online_des, item.online_title)
                    .setTextColor(
                        R.id.tv_online_des,
                        Color.parseColor(
                            k0_2.a().getString(
                                R.color.color_online_state_off
                            )
                        )
                    )
            }
        }

    }


    /**
     * Finds the Banner inside the row and hands it to BannerUtil.addBannerObtain with argument 1.
     * It runs only from the delayed callback posted in convert.
     */
    private fun addBanner(holder: BaseViewHolder) {
        var bn = holder.itemView.findViewById<Banner<Int, com.youth.banner.adapter.BannerAdapter<*, *>>>(R.id.banner)
        BannerUtil.addBannerObtain(bn, 1)
    }
}

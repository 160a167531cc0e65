/*
 * Binds a nullable list of SweetheartBean rows into list items. Each item shows an avatar, a
 * nickname coloured by membership tier, an age badge styled by sex, an intimacy reading with its
 * latest change, a contribution badge and an online status. Tapping a row builds a ChatInfo for
 * that user and opens ChatActivity with it. The list is kept exactly as passed, so callers that
 * change it must notify the adapter themselves. Binding casts the constructor context to Activity,
 * so that context has to be an Activity.
 */
package com.galrilix.meet.mvvm.view.main.per.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.k0_2
import com.tencent.qcloud.meet_tim.chat.ChatActivity
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo
import com.evtevex.utils.R
import com.evtevex.utils.bean.SweetheartBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.databinding.ItemSweetheartBinding
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.widget.bitmaptransformation.GlideUtil
import java.io.Serializable

class SweetheartAdapter(
    private val context: Context,
    private val beans: MutableList<SweetheartBean>?
) : RecyclerView.Adapter<SweetheartAdapter.ViewHolder>() {

    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItemCount already reports 0 when the list is null; this return only keeps the bind
        // from failing in that same case.
        val bean = beans?.get(position) ?: return
        holder.binding.apply {
            // The cast throws ClassCastException if the adapter was built with a non-Activity
            // context, such as the application context.
            GlideUtil.loadCornersIms(
                context as Activity,
                bean.head_portrait,
                img,
                0
            )
            tvName.text = bean.nickname

            val vipType = bean.is_member
            // is_member is compared as a string. "2" gets the VIP colour and badge, "3" or "4" get
            // the SVIP ones, and any other value, including null, falls to the plain style. Every
            // branch sets both the colour and the badge visibility, because a recycled holder
            // keeps the previous row's state.
            if (vipType == "2") {
                //vip
                tvName.setTextColor(ContextCompat.getColor(context, R.color.home_message_vip_nickname_color))
                imgVipSign.visibility = View.VISIBLE
                imgVipSign.setImageResource(com.garsaren.citymet.R.mipmap.icon_new_vip)
            } else if (vipType == "3" || vipType == "4") {
                //svip
                tvName.setTextColor(ContextCompat.getColor(context, R.color.home_message_s_vip_nickname_color))
                imgVipSign.visibility = View.VISIBLE
                imgVipSign.setImageResource(com.garsaren.citymet.R.mipmap.icon_new_svip)
            } else {
                //普通会员
                tvName.setTextColor(
                    Color.parseColor(if (AppConstants.pName() == AppConstants.MAJIA.FOREGATHER ||
                        AppConstants.pName() == AppConstants.MAJIA.CITYMET
                    ) "#111111" else "#1C182E"))
                imgVipSign.visibility = View.GONE
            }


            // Only sex "1" gets the man background with isSelected false. Any other value,
            // including null, gets the woman background with isSelected true.
            if (bean.sex == "1") {
                tvAge.apply {
                    setBackgroundResource(com.garsaren.citymet.R.mipmap.icon_gender_bg_man)
                    isSelected = false
                }
            } else {
                tvAge.apply {
                    setBackgroundResource(com.garsaren.citymet.R.mipmap.icon_gender_bg_woman)
                    isSelected = true
                }
            }
            tvAge.text = bean.birthday

            tvQmd.text = bean.intimacy.toString() + "°C"

            if (bean.sex == "1") {
                with(tvTuhao) {
                    // Visibility is reset first because a recycled holder may still be hidden from
                    // an earlier row that had a level below 1.
                    visibility = View.VISIBLE
                    val vipLevel = bean.contribute_level
                    if (vipLevel < 1) {
                        visibility = View.GONE
                    } else {
                        // Ranges are checked top-down. For example, 50 maps to icon_tuhao_50, 44
                        // to icon_tuhao_45 and 20 to icon_tuhao_30. Both 1–14 and anything above
                        // 100 fall to icon_tuhao_15.
                        val resId = when (vipLevel) {
                            in 45..100 -> R.mipmap.icon_tuhao_50
                            in 30..44 -> R.mipmap.icon_tuhao_45
                            in 15..29 -> R.mipmap.icon_tuhao_30
                            else -> R.mipmap.icon_tuhao_15
                        }
                        setBackgroundResource(resId)
                        text = "V." + bean.contribute_level
                    }
                }
            } else {
                tvTuhao.visibility = View.GONE
            }

            when {
                // When g0_2.e accepts the title, both status views are hidden. Otherwise the title
                // is shown, in the off-state style unless it equals the literal "在线".
                g0_2.e(bean.online_title) -> {
                    tvOnline.visibility = View.GONE
                    tvOnlineDes.visibility = View.GONE
                }

                "在线" != bean.online_title -> {
                    //上次登录时间
                    tvOnline.visibility = View.VISIBLE
                    tvOnlineDes.visibility = View.VISIBLE

                    tvOnline.setBackgroundResource(com.garsaren.citymet.R.mipmap.img_2409_online_gray)

                    tvOnlineDes.setTextColor(Color.parseColor(k0_2.a().getString(com.garsaren.citymet.R.color.color_online_state_off)))
                    tvOnlineDes.text = bean.online_title
                }

                else -> {
                    //在线
                    tvOnline.visibility = View.VISIBLE
                    tvOnlineDes.visibility = View.VISIBLE

                    tvOnline.setBackgroundResource(com.garsaren.citymet.R.mipmap.img_2409_online)

                    tvOnlineDes.setTextColor(Color.parseColor(k0_2.a().getString(com.garsaren.citymet.R.color.color_online_state_on)))
                    tvOnlineDes.text = bean.online_title
                }
            }

            tvLift.apply {
                // A change of 0 shows "0" in gray with no arrow. Otherwise intimacyLift 1 marks
                // the view selected, which drives the selector drawable's state and the green
                // text; any other value gives red text.
                if (bean.intimacyChangeNum == 0) {
                    setTextColor(Color.parseColor("#ffafb6c4"))
                    // The drawables are cleared because a recycled holder may still carry the
                    // arrow from an earlier row.
                    setCompoundDrawables(null, null, null, null)
                } else {
                    isSelected = bean.intimacyLift == 1
                    setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(tvLift.context, R.drawable.selector_lift)
                        , null, null, null
                    )
                    // isSelected was assigned just above, so the colour choice here matches the
                    // arrow state.
                    setTextColor(Color.parseColor(if (isSelected) "#ff21d359" else "#FF291F"))
                }
                text = bean.intimacyChangeNum.toString()
            }

            item.setOnClickListener2 {
                val info = ChatInfo()
                // Only the sex is copied into the user info handed to the chat screen.
                val userInfo = UserInfoBean()
                userInfo.sex = bean.sex

                info.type = 1
                info.groupType = ""
                info.id = bean.uid
                info.chatName = bean.nickname
                info.mUserInfoBean = userInfo

                k0_2.a().apply {
                    val intent = Intent(
                        this,
                        ChatActivity::class.java
                    )
                    // The cast only succeeds if ChatInfo is Serializable at runtime; otherwise the
                    // tap throws ClassCastException.
                    intent.putExtra("chatInfo", info as Serializable)
                    // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the starting context
                    // is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    com.blankj.utilcode.util.a.y(
                        intent,
                        R.anim.slide_right_in_2,
                        R.anim.slide_left_out_2
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflation uses the constructor context rather than parent.context, so the item is themed
        // by the context the caller passed in.
        val binding = ItemSweetheartBinding.inflate(
            LayoutInflater.from(context),
            parent, false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return beans?.size ?: 0
    }

    inner class ViewHolder(val binding: ItemSweetheartBinding) : RecyclerView.ViewHolder(binding.root)
}

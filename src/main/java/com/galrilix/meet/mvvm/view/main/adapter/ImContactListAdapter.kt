/*
 * Binds contact rows for an IM contact list in two layouts chosen by the constructor's type: type
 * 1 shows age, gender background and intimacy with its change, while types 2 to 4 show a user code
 * and a relationship button label. Every row gets the avatar, the nickname and VIP styling first.
 * Tapping a row builds a UserInfoBean from the row's fields and opens a personal page through
 * RouterManager. Taps on tv_right_btn are sent to a child-click listener rather than to the row
 * handler.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.e0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.util.CheckUtil

/**
 * type picks the layout here and the branch in convert, so a type other than 1 to 4 gets the
 * contacts layout with only avatar, name and VIP styling.
 */
class ImContactListAdapter(private val type: Int, list: MutableList<HomeListBean.Data>) :
    BaseQuickAdapter<HomeListBean.Data, BaseViewHolder>(
        layoutResId = if (type == 1) R.layout.item_im_contact_list_qm2 else R.layout.item_im_contact_list_contacts,
        data = list
    ) {

    init {
        // Registering tv_right_btn sends its taps to the adapter's child-click listener, which is
        // set outside this class.
        addChildClickViewIds(R.id.tv_right_btn)
        setOnItemClickListener { adapter, view, position -> onItemClickOpenProfile(adapter, view, position) }
    }

    private fun onItemClickOpenProfile(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        CheckUtil.checkFastClick()
        if (CheckUtil.checkClickNotNetwork()) return
        val data = data[position]
        // Records a tracking point before navigating. Only uid, nickname, portrait, sex and birth
        // are copied into the bean for the profile page.
        BuryingPointManager.basePoint("u_profile", 1, "6")
        val userInfoBean = UserInfoBean()
        userInfoBean.uid = data.uid
        userInfoBean.nickname = data.nickname
        userInfoBean.head_portrait = data.head_portrait
        userInfoBean.sex = data.sex
        userInfoBean.birth = data.birth
        RouterManager.openPersonalActivity2(userInfoBean)
    }

    override fun convert(holder: BaseViewHolder, item: HomeListBean.Data) {
        val iv = holder.getView<ImageView>(R.id.ivAvatar)
        // The size query string is appended before InitBean.imgAddPrefix is applied, and
        // default_avatar is the placeholder.
        ImageLoaderUtils.displayImageBorder(
            context,
            InitBean.imgAddPrefix(item.head_portrait + "?imageView2/0/w/200/h/200"),
            iv,
            e0_2.a(10f),
            0,
            R.drawable.default_avatar
        )
        holder.setText(R.id.tv_name, item.nickname)
        // The name colour is reset to the plain colour on every bind, so a recycled row that
        // showed a VIP user does not keep the VIP colour.
        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(context, com.evtevex.utils.R.color.c_333333))
        holder.setVisible(R.id.iv_vip_br, item.is_member != "1")
        // When isItemVip holds, isItemsVip picks between the svip and vip variants for both the
        // badge image and the name colour.
        if (CommonUtils.isItemVip(item)) {
            holder.setImageResource(
                R.id.iv_vip_br,
                if (CommonUtils.isItemsVip(item)) R.mipmap.icon_new_svip
                else R.mipmap.icon_new_vip
            )
            holder.setTextColor(
                R.id.tv_name,
                ContextCompat.getColor(
                    holder.itemView.context,
                    if (CommonUtils.isItemsVip(item))
                        com.evtevex.utils.R.color.home_message_s_vip_nickname_color
                    else com.evtevex.utils.R.color.home_message_vip_nickname_color
                )
            )
        }
        if (type == 1) {
            holder.setText(R.id.tvAge, item.age)
            if (item.sex == "1") {
                holder.setBackgroundResource(R.id.tvAge, R.mipmap.icon_gender_bg_man)
            } else {
                holder.setBackgroundResource(R.id.tvAge, R.mipmap.icon_gender_bg_woman)
            }
            holder.setText(R.id.tv_qmd, "亲密度 ${item.intimacy}°C")
            // A null change counts as "0". A value that does not parse, such as "1.5", throws, and
            // zf stays 0.
            var zf = 0
            try {
                zf = (item.intimacyChange ?: "0").toInt()
            } catch (e: Exception) {

            }
            // For example, "12" shows "+12°C" in #88D69D, "-3" shows "-3°C" in #FA6145, and 0
            // shows "0°C" in #999999.
            if (zf > 0) {
                holder.setText(R.id.tv_qmd_cur, "+${zf}°C")
                holder.setTextColor(R.id.tv_qmd_cur, Color.parseColor("#88D69D"))
            } else if (zf < 0) {
                holder.setText(R.id.tv_qmd_cur, "${zf}°C")
                holder.setTextColor(R.id.tv_qmd_cur, Color.parseColor("#FA6145"))
            } else {
                holder.setText(R.id.tv_qmd_cur, "0°C")
                holder.setTextColor(R.id.tv_qmd_cur, Color.parseColor("#999999"))
            }
        } else if (type == 2 || type == 3 || type == 4) {
            holder.setText(R.id.tv_id, "ID：${item.u_code}")
            // Any relationship value other than 1, 2 or 3 leaves the button text as it already is.
            when (item.relationship) {
                2 -> holder.setText(R.id.tv_right_btn, "互相关注")
                1 -> holder.setText(R.id.tv_right_btn, "回关")
                3 -> holder.setText(R.id.tv_right_btn, "关注")
                else -> {}
            }
        }
    }
}

/*
 * Binds new-user mission rows, using the same completion rule and tap navigation as the daily list
 * but a different button layout. A complete row shows centred "已完成" text with the coin icon
 * hidden. An incomplete row shows the reward amount, right-aligned next to a coin or card icon.
 * The second line shows the item's center text instead of the reward.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garsaren.citymet.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MissionBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager

class MissionListAdapterNewUser(list: MutableList<MissionBean.Data?>) :
    BaseQuickAdapter<MissionBean.Data?, BaseViewHolder>(R.layout.item_mission_new_user, list) {
    init {
        addChildClickViewIds(R.id.tv_3)
        setOnItemClickListener { adapter, view, position -> onItemClickOpenNewUserMission(list, adapter, view, position) }
    }

    private fun onItemClickOpenNewUserMission(data: List<MissionBean.Data?>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (position >= data.size) {
            return
        }
        val item = data[position]
        // Equal counts, including two nulls, mean the task is done, so the tap does nothing.
        // Otherwise the item's android_action is opened.
        if (item?.users_task_num == item?.task_num) {
            return
        }
        RouterManager.openUrlActivity(item?.android_action)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, data: MissionBean.Data?) {
        // Each branch sets the gravity, the vvv background, the coin visibility and the text
        // colour, so a recycled row never keeps the other state's styling.
        val isComplete = data?.users_task_num == data?.task_num
        val tv3 = holder.getView<TextView>(R.id.tv_3)
        if (isComplete) {
            //完成
            tv3.gravity = Gravity.CENTER
            holder.setBackgroundResource(R.id.vvv, R.drawable.shape_100_btn_new_user_complete)
                .setGone(R.id.iv_coin_1, true)
            tv3.setTextColor(context.getColor(com.evtevex.utils.R.color.mission_new_user_btn_text_color_complete))
            tv3.text = "已完成"
        } else {
//            未完成
            val isCardTask = (data?.gold_type ?: 0) == 1
            @DrawableRes val res = if (isCardTask) com.evtevex.utils.R.mipmap.icon_salable_card else com.evtevex.utils.R.mipmap.icon_task_303_1
            tv3.setTextColor(context.getColor(com.evtevex.utils.R.color.mission_new_user_btn_text_color))
            holder.setBackgroundResource(R.id.vvv, R.drawable.shape_100_btn_mission_bg)
                .setGone(R.id.iv_coin_1, false)
                .setImageResource(R.id.iv_coin_1, res)
            // For example, gold_money 20 shows "+20" to the right of the icon.
            tv3.text = "+${data?.gold_money}"
            tv3.gravity = Gravity.RIGHT
        }
        // The title reads name(done/total), and tv_2 takes center directly, which may be null.
        holder.setText(R.id.tv_1, "${data?.name}(${data?.users_task_num}/${data?.task_num})")
            .setText(R.id.tv_2, data?.center)
        val image = holder.getView<ImageView>(R.id.iv_icon)
        ImageLoaderUtils.setNormalImage(image.context, InitBean.imgAddPrefix(data?.imgage), image)
    }
}

/*
 * Binds daily mission rows, showing the name with its progress, the reward, and a button styled as
 * done or to-do. A row counts as complete when users_task_num equals task_num. Tapping an
 * incomplete row opens its android_action through RouterManager, and tapping a complete row does
 * nothing. Taps on tv_3 go to a child-click listener set outside the adapter.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.application.MeetApplication
import com.garsaren.citymet.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.MissionBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.RouterManager

class MissionListAdapterDay(list: MutableList<MissionBean.Data?>) :
    BaseQuickAdapter<MissionBean.Data?, BaseViewHolder>(R.layout.item_mission_day, list) {

    init {
        addChildClickViewIds(R.id.tv_3)
        // The handler reads the list passed to the constructor, not the adapter's current data.
        setOnItemClickListener { adapter, view, position -> onItemClickOpenMission(list, adapter, view, position) }
    }

    private fun onItemClickOpenMission(data: List<MissionBean.Data?>, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Guards against a position beyond that list.
        if (position >= data.size) {
            return
        }
        val item = data[position]
        // Equal counts mean the task is done, so no navigation happens. Two null counts also
        // compare equal and count as done.
        if (item?.users_task_num == item?.task_num) {
            return
        }
        RouterManager.openUrlActivity(item?.android_action)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(holder: BaseViewHolder, data: MissionBean.Data?) {
        // For example, 3/3 gives "已完成" with the complete drawable, and 1/3 gives "去完成" with the
        // active drawable. Both branches set the background, colour and text, so recycled rows are
        // fully reset.
        val isComplete = data?.users_task_num == data?.task_num
        val tv3 = holder.getView<TextView>(R.id.tv_3)
        if (isComplete) {
            tv3.background = ContextCompat.getDrawable(MeetApplication.getAppContext(), R.drawable.shape_100_btn_mission_complete)
            tv3.setTextColor(context.getColor(com.evtevex.utils.R.color.mission_btn_text_color_complete))
            tv3.text = "已完成"
        } else {
            tv3.background = ContextCompat.getDrawable(MeetApplication.getAppContext(), R.drawable.shape_100_btn_mission_bg)
            tv3.setTextColor(context.getColor(com.evtevex.utils.R.color.mission_btn_text_color))
            tv3.text = "去完成"
        }
        // gold_type 1 marks a card reward. It adds the card label before the amount, such as
        // "聊天卡+50", and uses the card icon. Other values give "+50" and the default icon.
        val isCardTask = (data?.gold_type ?: 0) == 1
        @DrawableRes val res = if (isCardTask) com.evtevex.utils.R.mipmap.icon_salable_card else com.evtevex.utils.R.mipmap.icon_task_303_1
        // The title reads name(done/total), for example "Sign in(1/3)".
        holder.setText(R.id.tv_1, "${data?.name}(${data?.users_task_num}/${data?.task_num})")
            .setText(R.id.tv_2, "${if (isCardTask) "聊天卡" else ""}+${data?.gold_money}")
            .setImageResource(R.id.iv_des_icon, res)
        val image = holder.getView<ImageView>(R.id.iv_icon)
        ImageLoaderUtils.setNormalImage(image.context, InitBean.imgAddPrefix(data?.imgage), image)
    }
}

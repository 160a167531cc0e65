/*
 * Binds one mission row: a title with optional progress, a points label and a status view (tv_3)
 * whose text, colors and click behavior follow the item's state. Only state "1" gets a click
 * handler, which goes to onApplyClick. That method claims the reward through
 * NetCommon.applyMssionWhite and, on a true result, shows a toast, rewrites the item's state in
 * place and redraws that row, so the next convert pass shows the new state.
 */
package com.galrilix.meet.mvvm.view.main.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galrilix.meet.application.MeetApplication.Companion.appContext
import com.garsaren.citymet.R
import com.evtevex.utils.bean.MissionWhiteBean
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.net.NetCommon

class MissionWhiteListAdapter(list: MutableList<MissionWhiteBean.Data?>) :
    BaseQuickAdapter<MissionWhiteBean.Data?, BaseViewHolder>(R.layout.item_mission_white, list) {

    init {
        // Registers tv_right_btn so BaseQuickAdapter forwards its clicks to any child-click
        // listener set on this adapter; the tv_3 status view is wired directly in convert instead.
        addChildClickViewIds(R.id.tv_right_btn)
    }
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun convert(
        holder: BaseViewHolder, data: MissionWhiteBean.Data?) {
        val tv=holder.getView<TextView>(R.id.tv_3)
        // 0：未完成，1：可领取，2：已领取
        when (data?.state) {
            "0" -> {
                tv.text ="未完成"
                tv.setBackground(
                    ContextCompat.getDrawable(
                        appContext(),
                        com.evtevex.utils.R.drawable.shape_border_black_white_corners_100
                    )
                )
                tv.setTextColor(ContextCompat.getColor(appContext(), com.evtevex.utils.R.color.c_333333));
                // Holders are recycled, so the listener set for a state "1" row must be cleared
                // here; otherwise this row would still fire a claim.
                tv.setOnClickListener(null)
            }
            "1" -> {
                tv.setTextColor(ContextCompat.getColor(appContext(), R.color.white));
                tv.setBackground(ContextCompat.getDrawable(appContext(), com.evtevex.utils.R.drawable.shape_btn_main_100));
                tv.text="领取"
                // The lambda captures this bind's item, so the claim is for the row as it was
                // bound.
                tv.setOnClickListener { v -> onApplyClick(data, holder, v) }
            }
            "2" -> {
                tv.setTextColor(ContextCompat.getColor(appContext(), R.color.white));
                tv.setBackground(ContextCompat.getDrawable(appContext(), com.evtevex.utils.R.drawable.shape_b7b7b7_corners_100));
                tv.text="已领取"
                tv.setOnClickListener(null)
            }

        }
        var sTaskNum = data?.name

        // Progress is appended only for a positive task_num; a null item or task_num counts as 0.
        // For example, num 2 and task_num 5 give "name (2/5)".
        if ((data?.task_num ?: 0) > 0) {
            sTaskNum=sTaskNum + " (" + data?.num + "/" + data?.task_num + ")"
        }
        holder .getView<TextView>(R.id.tv_1).setText(sTaskNum)
        holder .getView<TextView>(R.id.tv_2).setText( data?.gold_money.toString() +"积分")

    }

    private fun onApplyClick(data: MissionWhiteBean.Data?, holder: BaseViewHolder, v: View?) {
        NetCommon.applyMssionWhite(data?.id, object : AnyListener2<Boolean?> {
                override fun result(result: Boolean?) {
                    if (result==true) {
                        var sTaskNum = context.getString(com.evtevex.utils.R.string.toast_mission_white_complete)
                        val s: String = java.lang.String.format(sTaskNum, data?.name ?:"", data?.gold_money ?:"")
                        ToastUtils.B(Html.fromHtml(s))
                        // num is not changed locally, so this compares the values as loaded. For
                        // example, 5 and 5 become "2" (claimed), while 3 and 5 go back to "0" (not
                        // done).
                        if (data?.num == data?.task_num) {
                            data?.state = "2"
                        }else{
                            data?.state ="0"
                        }
                        // Redraws the row that holds this item now, wherever it is.
                        notifyItemChanged(getItemPosition(data) + headerLayoutCount)
                    }
                }

            }
        )
    }

}

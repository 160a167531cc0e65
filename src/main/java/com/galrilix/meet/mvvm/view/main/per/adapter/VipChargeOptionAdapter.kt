/*
 * Shows member price options as a single-choice list. Tapping a row stores its position in
 * selectedPosition and redraws every row. Each row's price colour, check label and border then
 * depend on whether it is selected and on vipType. Both fields are public and are read only during
 * binding, so a caller that changes them must notify the adapter itself.
 */
package com.galrilix.meet.mvvm.view.main.per.adapter

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrilix.meet.databinding.ItemVipChargeOptionBinding
import com.garsaren.citymet.R
import com.evtevex.utils.bean.MemberInfoNewBean

/**
 * 会员充值选项列表
 */
class VipChargeOptionAdapter(
    private val memberPrices: MutableList<MemberInfoNewBean.MemberPriceBean> = mutableListOf()
) : RecyclerView.Adapter<VipChargeOptionAdapter.ViewHolder>() {

    /**
     * 选中的位置，-1 表示未选中
     */
    var selectedPosition: Int = -1

    /**
     * [1 = VIP, 其他 = SVIP]
     * 默认是1
     */
    var vipType: Int = 1

    class ViewHolder(var binding: ItemVipChargeOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemVipChargeOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = memberPrices[position]
        val context = holder.binding.root.context

        // 设置点击事件
        holder.binding.root.setOnClickListener {
            selectedPosition = position
            // Every row is rebound so that the previously selected row loses its highlight without
            // its old position being tracked.
            notifyDataSetChanged()
        }

        //设置￥图标小
        val priceText = "¥${item.dis_price}"
        val spannableString = SpannableString(priceText)
        // Only the first character, the ¥ sign, gets 16 dip (true means dip units); the digits
        // keep the view's own size. For "¥30", the span covers index 0 to 1.
        spannableString.setSpan(
            AbsoluteSizeSpan(16, true),
            0, "¥".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        holder.binding.tvPrice.text = spannableString

        val labelTitle = when (vipType) {
            1 -> R.mipmap.icon_vip_check_label
            else -> R.mipmap.icon_svip_check_label
        }
        holder.binding.vCheckLabel.setBackgroundResource(labelTitle)

        // The colour is c_E4A962 when the row is selected and vipType is 1, c_F84F2B when it is
        // selected with any other type, and c_333333 when it is unselected, whatever the type. The
        // background at 271 follows the same pattern.
        val labelColorRes = if (selectedPosition == position) {
            if (vipType == 1) {
                com.evtevex.utils.R.color.c_E4A962
            } else {
                com.evtevex.utils.R.color.c_F84F2B
            }
        } else {
            com.evtevex.utils.R.color.c_333333
        }
        holder.binding.tvPrice.setTextColor(ContextCompat.getColor(context, labelColorRes))

        // 选中标签只在选中项显示
        holder.binding.vCheckLabel.visibility = if (selectedPosition == position) View.VISIBLE else View.GONE

        holder.binding.tvMemberName.text = item.member_name

        val backgroundDrawableRes = if (selectedPosition == position) {
            if (vipType == 1) {
                com.evtevex.utils.R.drawable.shape_8_white_1_e4a962
            } else {
                com.evtevex.utils.R.drawable.shape_8_white_1_f84f2b
            }
        } else {
            com.evtevex.utils.R.drawable.shape_8_white
        }
        holder.binding.layoutItem.setBackgroundResource(backgroundDrawableRes)
    }

    override fun getItemCount() = memberPrices.size
}

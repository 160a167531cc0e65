/*
 * Shows five intimacy levels in a RecyclerView, each with an icon, name, description and threshold
 * label. The level list is built once in init from the intimacy value passed to the constructor,
 * so a changed value needs a new adapter. onCreateViewHolder inflates the item binding, and
 * onBindViewHolder fills it and switches the lock visuals on or off.
 */
package com.evtevex.utils.dialog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtevex.utils.R
import com.evtevex.utils.bean.IntimacyBean
import com.evtevex.utils.databinding.ItemIntmacyDialogBinding

class IntimacyAdapter(private val mContext: Context, private val intimacy: Int) : RecyclerView.Adapter<IntimacyAdapter.ViewHolder>() {
    val list: List<IntimacyBean>

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = list[position]
        holder.binding.apply {
            // The divider is hidden on the first row, so lines appear only between consecutive
            // rows.
            vLine.visibility = if (position == 0) View.GONE else View.VISIBLE
            img.setBackgroundResource(bean.img)
            imgLock.visibility = if (bean.isLock) View.VISIBLE else View.GONE
            tvName.text = bean.name
            tvDescribe.text = bean.describe
            tvIntimacy.text = bean.intimacy
            // Selected state follows unlocked state: for intimacy 150, rows one and two are
            // selected and show no lock icon.
            tvIntimacy.isSelected = !bean.isLock
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemIntmacyDialogBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(itemView: ItemIntmacyDialogBinding) : RecyclerView.ViewHolder(itemView.root) {
        val binding: ItemIntmacyDialogBinding

        init {
            binding = itemView
        }
    }

    init {
        val list = ArrayList<IntimacyBean>()
        // Lock flags use strict less-than, so a value equal to a threshold unlocks that level. The
        // label strings are display text only and are never parsed.
        list.add(IntimacyBean("甜蜜初识", R.mipmap.icon_intimacy_1, "可以和Ta视频、语音通话", "2℃", intimacy < 2))
        list.add(IntimacyBean("亲密恋人", R.mipmap.icon_intimacy_2, "你会进入Ta的恋人列表中", "100℃", intimacy < 100))
        list.add(IntimacyBean("相知相伴", R.mipmap.icon_intimacy_3, "可以免费和Ta文字聊天", "5000℃", intimacy < 5000))
        list.add(IntimacyBean("甜蜜连线", R.mipmap.icon_intimacy_4, "每日1次1分钟免费语音聊天", "7000℃", intimacy < 7000))
        list.add(IntimacyBean("结手同心", R.mipmap.icon_intimacy_5, "每日1次1分钟免费视频聊天", "10000℃", intimacy < 10000))
        this.list = list
    }
}

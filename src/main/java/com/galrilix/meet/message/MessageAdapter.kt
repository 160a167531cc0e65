/*
 * Binds one conversation row for each MessageInfoBean.ListDTO in the list it is given, which
 * MessageFragment shares and changes in place. A full bind sets the avatar and name, then calls
 * bindState. A payload rebind calls only bindState, so the avatar and name stay as last drawn.
 */
package com.galrilix.meet.message

import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtevex.utils.bean.MessageInfoBean
import com.garsaren.citymet.R

/**
 * Rows of the conversation list: avatar, name, last message, time, unread count; pinned rows
 * are tinted.
 */
class MessageAdapter(list: MutableList<MessageInfoBean.ListDTO>) :
    BaseQuickAdapter<MessageInfoBean.ListDTO, BaseViewHolder>(R.layout.item_message, list) {

    override fun convert(holder: BaseViewHolder, item: MessageInfoBean.ListDTO) {
        val avatar = holder.getView<ImageView>(R.id.iv_avatar)
        avatar.setImageResource(
            when {
                // A non-zero iconResource wins over the default by sex. Sex "2" picks the woman's
                // head; any other value, null included, picks the man's.
                item.iconResource != 0 -> item.iconResource
                item.sex == "2" -> R.mipmap.default_woman_head_selected
                else -> R.mipmap.default_man_head_selected
            }
        )
        // With no nickname, the peer's to_uid is shown instead.
        holder.setText(R.id.tv_name, item.nickname ?: item.to_uid.toString())
        bindState(holder, item)
    }

    /** Payload rebinds (after clearing a conversation) only refresh the changing parts. */
    override fun convert(holder: BaseViewHolder, item: MessageInfoBean.ListDTO, payloads: List<Any>) {
        bindState(holder, item)
    }

    private fun bindState(holder: BaseViewHolder, item: MessageInfoBean.ListDTO) {
        holder.setText(R.id.tv_content, item.msg_content ?: "")
        // uptime is in seconds, so it is multiplied by 1000 for DateFormat. A value of 0 or below
        // leaves the time blank.
        holder.setText(
            R.id.tv_time,
            if (item.uptime > 0) DateFormat.format("MM-dd HH:mm", item.uptime * 1000L) else ""
        )
        val unread = holder.getView<TextView>(R.id.tv_unread_num)
        unread.visibility = if (item.unread_num > 0) View.VISIBLE else View.GONE
        // The text is capped: 150 shows "99+" and 7 shows "7". The text is set even when the badge
        // is hidden.
        unread.text = if (item.unread_num > 99) "99+" else item.unread_num.toString()
        // Both branches set a colour, so a recycled row never keeps the previous row's tint. is_up
        // 1 gets the light grey; any other value gets white.
        holder.itemView.setBackgroundColor(if (item.is_up == 1) 0xFFF5F6FA.toInt() else 0xFFFFFFFF.toInt())
    }
}

package com.evtevex.utils.widget.bitmaptransformation

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.evtevex.utils.R

/**
 * The long-press menu of a conversation row: pin (or unpin), clear the messages, delete, mark all
 * read, clear all. Shown at once at (x, y); a tap closes it and hands the tapped item to onClick.
 * isBlock (a blocked user) leaves out pinning.
 */
class MessageItemPopupWindow(
    activity: Activity,
    anchor: View,
    isUp: Boolean,
    x: Int,
    y: Int,
    isBlock: Boolean,
    private val onClick: (View) -> Unit
) : PopupWindow(
    LayoutInflater.from(activity).inflate(R.layout.popup_message_item, null),
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true
) {
    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        val top = contentView.findViewById<TextView>(R.id.tv_top)
        top.setText(if (isUp) R.string.im_unpin else R.string.im_pin)
        top.visibility = if (isBlock) View.GONE else View.VISIBLE
        for (id in intArrayOf(R.id.tv_top, R.id.tv_clear, R.id.tv_delete, R.id.tv_read_all, R.id.tv_clear_all)) {
            contentView.findViewById<View>(id).setOnClickListener { v ->
                dismiss()
                onClick(v)
            }
        }
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y)
    }
}

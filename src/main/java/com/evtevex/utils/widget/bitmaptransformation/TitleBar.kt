package com.evtevex.utils.widget.bitmaptransformation

import android.content.Context
import android.util.AttributeSet
import com.evtevex.utils.widget.TitleMeetView

/**
 * A title bar with a text action on the right: its text comes from app:titleRightText or
 * [setRightContent], its tap goes to [setOnRightClick] (or the page's onOkClick).
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TitleMeetView(context, attrs) {

    fun setRightContent(text: String?) {
        okType = 2
        titleOkText = text
    }

    fun setOnRightClick(listener: () -> Unit) {
        setOnOkClickListener { listener() }
    }
}

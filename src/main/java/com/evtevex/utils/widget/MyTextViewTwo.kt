package com.evtevex.utils.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A row "label  value": the label is the text set in the layout, [setClickContent] sets the value. */
class MyTextViewTwo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private val label: CharSequence = text

    fun setClickContent(content: String?) {
        text = if (content.isNullOrEmpty()) label else "$label    $content"
    }
}

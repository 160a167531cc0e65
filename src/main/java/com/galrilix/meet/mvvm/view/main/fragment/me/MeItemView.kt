/*
 * Builds a horizontal row in code from four children. The name is read from android:text in XML,
 * an orange note follows it, a grey right-aligned description takes the remaining width, and a red
 * dot stays hidden until showRedDot. Each setter changes only its own child and shows null as
 * empty text.
 */
package com.galrilix.meet.mvvm.view.main.fragment.me

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One row of the Me tab: its name (android:text), a note after the name, a description on the
 * right and a red dot for something new.
 */
class MeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val name = TextView(context)
    private val nameDes = TextView(context)
    private val des = TextView(context)
    private val redDot = View(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Only android:text is requested, so index 0 of the typed array is that attribute; recycle
        // releases the array once it has been read.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        name.text = a.getText(0)
        a.recycle()
        name.setTextColor(Color.parseColor("#111111"))
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        nameDes.setTextColor(Color.parseColor("#FB6616"))
        nameDes.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        des.setTextColor(Color.parseColor("#858B98"))
        des.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
        des.gravity = Gravity.END
        // 8dp in pixels (24 px at density 3.0). It sets the dot's size and the gap before the note
        // and before the dot.
        val dot = (8 * resources.displayMetrics.density).toInt()
        redDot.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        redDot.visibility = View.GONE
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(nameDes, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = dot })
        // Zero width with weight 1 gives the description all the width the name, note and dot
        // leave over, so its END gravity puts the text just before the dot.
        addView(des, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(redDot, LayoutParams(dot, dot).apply { marginStart = dot })
    }

    /** The text on the right. */
    fun setDes(text: String?) {
        des.text = text ?: ""
    }

    /** The note after the name. */
    fun setNameDes(text: String?) {
        nameDes.text = text ?: ""
    }

    fun showRedDot() {
        redDot.visibility = View.VISIBLE
    }

    fun hideRedDot() {
        redDot.visibility = View.GONE
    }

}

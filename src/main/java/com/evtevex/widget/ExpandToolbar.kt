/*
 * A Toolbar that shows its title in its own single-line text view, ellipsized at the end and laid
 * out with centre gravity, and that drops subtitles. The constructors read the title text
 * appearance and title colour from the Toolbar styleable. The first non-empty title creates the
 * view and applies those saved values. A colour set before that view exists is only stored and is
 * applied when the view is created.
 */
package com.evtevex.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TintTypedArray
import androidx.appcompat.widget.Toolbar

@SuppressLint("RestrictedApi")
class ExpandToolbar : Toolbar {

    /**
     * Stays null until the first non-empty title arrives.
     */
    private var titleView: AppCompatTextView? = null
    /**
     * Zero means no title appearance was given, so none is applied.
     */
    private var titleAppearance = 0
    private var titleColor: ColorStateList? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        applyTitleAttributes(attributeSet, 0)
    }

    constructor (context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        applyTitleAttributes(attributeSet, defStyleAttr)
    }


    private fun applyTitleAttributes(set: AttributeSet?, defStyleAttr: Int) {
        val array =
            TintTypedArray.obtainStyledAttributes(context, set, R.styleable.Toolbar, defStyleAttr, 0)
        titleAppearance = array.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0)
        if (array.hasValue(R.styleable.Toolbar_titleTextColor)) {
            // The colour goes through setTitleTextColor so it is kept for a title view created
            // later.
            val colorStateList = array.getColorStateList(R.styleable.Toolbar_titleTextColor)
            setTitleTextColor(colorStateList)
        }
        // The styled array must be recycled only after every read.
        array.recycle()
    }

    override fun setTitle(title: CharSequence?) {
        // Null or empty titles are ignored, so the shown title stays and cannot be cleared this
        // way.
        if (!TextUtils.isEmpty(title)) {
            if (titleView == null) {
                val context = context
                titleView = AppCompatTextView(context).apply {
                    setSingleLine()
                    ellipsize = TextUtils.TruncateAt.END
                    if (titleAppearance != 0) {
                        setTextAppearance(context, titleAppearance)
                    }
                    if (titleColor != null) {
                        setTextColor(titleColor!!)
                    }
                    // Inside apply, this is the new text view, so it is added to the toolbar with
                    // centre gravity.
                    addCenteredView(this)
                }
            }
            titleView?.text = title
        }
    }

    /**
     * Stores the colour as well as applying it, since the title view may not exist yet.
     */
    override fun setTitleTextColor(color: ColorStateList) {
        this.titleColor = color
        titleView?.setTextColor(this.titleColor!!)
    }

    /**
     * Subtitles are dropped on purpose; no subtitle view is ever created.
     */
    override fun setSubtitle(subtitle: CharSequence?) {}

    private fun addCenteredView(v: View) {
        var lp = v.layoutParams
        // Missing params get defaults, and params of another type are converted. Otherwise they
        // are cast to Toolbar.LayoutParams, so gravity can be set on them.
        lp = if (lp == null) {
            generateDefaultLayoutParams()
        } else if (!checkLayoutParams(lp)) {
            generateLayoutParams(lp)
        } else lp as LayoutParams
        lp.gravity = Gravity.CENTER
        addView(v, lp)
    }
}

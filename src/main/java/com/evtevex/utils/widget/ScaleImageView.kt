package com.evtevex.utils.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that shrinks a little while pressed, as touch feedback for image buttons.
 */
class ScaleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setPressed(pressed: Boolean) {
        if (pressed != isPressed) {
            val scale = if (pressed) PRESSED_SCALE else 1f
            animate().scaleX(scale).scaleY(scale).setDuration(DURATION_MS).start()
        }
        super.setPressed(pressed)
    }

    /** True: the view is as tall as it is wide (a square cell of a picture grid). */
    var byWidth: Boolean = false
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (byWidth) super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    private companion object {
        const val PRESSED_SCALE = 0.9f
        const val DURATION_MS = 100L
    }
}

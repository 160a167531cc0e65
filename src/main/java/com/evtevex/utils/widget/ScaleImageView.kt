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

    private companion object {
        const val PRESSED_SCALE = 0.9f
        const val DURATION_MS = 100L
    }
}

/*
 * Clips the normal ImageView drawing to the largest circle that fits inside the padding. The
 * circle path is rebuilt on each size change, and onDraw applies it around the super draw. Without
 * a scaleType attribute the picture is centre-cropped.
 */
package com.evtevex.utils.widget.bitmaptransformation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView drawn inside the largest circle that fits it (avatars). Without a scaleType in
 * the layout the picture is center-cropped.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val clip = Path()

    init {
        // Only a layout that names no scaleType gets the CENTER_CROP default.
        if (attrs?.getAttributeValue(ANDROID_NS, "scaleType") == null) {
            scaleType = ScaleType.CENTER_CROP
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clip.reset()
        val cx = paddingLeft + (w - paddingLeft - paddingRight) / 2f
        val cy = paddingTop + (h - paddingTop - paddingBottom) / 2f
        // Example: w 100, h 80, padding 10 on each side: cx = 50, cy = 40, r = min(80, 60) / 2 =
        // 30.
        val r = minOf(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom) / 2f
        clip.addCircle(cx, cy, r, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        // Restoring to the saved count removes the clip from whatever the canvas draws next.
        canvas.restoreToCount(save)
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}

/*
 * Draws a white ring arc whose sweep follows progress; each change is clamped and triggers a
 * redraw.
 */
package com.evtevex.utils.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring that fills clockwise from the top with [progress] (0..100). */
class CircularProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var progress: Int = 0
        set(value) {
            // Out-of-range values are clamped, so 150 draws a full ring and -5 draws none.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6 * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is centred on the oval's edge, so insetting by half its width keeps it inside
        // the view.
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        // Sweeps 3.6 degrees per percent from the top: 25 gives 90.
        canvas.drawArc(oval, -90f, progress * 3.6f, false, paint)
    }
}

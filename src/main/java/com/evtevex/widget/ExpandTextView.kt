/*
 * Draws the text and a left or right compound drawable itself, as one group. A left drawable and
 * the text are centred together both ways. A right drawable follows the text, and the group is
 * placed by the view's horizontal gravity. With neither drawable, the normal TextView drawing
 * runs; the two drawable branches replace it fully.
 */
package com.evtevex.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

class ExpandTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defstyle: Int = 0) :
    AppCompatTextView(context, attributeSet, defstyle) {

    /**
     * Reused by every draw to hold the measured glyph bounds of the text.
     */
    private val textBounds = Rect()
    override fun onDraw(canvas: Canvas) {
        val drawables = compoundDrawables
        val drawLeft = drawables[0]
        val drawRight = drawables[2]
        if (drawLeft != null) {
            paint.getTextBounds(text.toString(), 0, text.length, textBounds)
            val textWidth = textBounds.width().toFloat()
            // The group is text width plus padding plus drawable width. With text 100, padding 8,
            // drawable 24 in a 300-wide view, the group starts at 84, and the text is drawn ending
            // at 216, the group's right edge.
            val allDrawWidth =
                textWidth + compoundDrawablePadding.toFloat() + drawLeft.intrinsicWidth
            val textColor = textColors.getColorForState(drawableState, Color.TRANSPARENT)
            paint.color = textColor
            paint.textSize = textSize
            // Save and restore keep the translation on the drawable only, so the text after it is
            // placed in the view's own coordinates.
            canvas.save()
            canvas.translate(
                (width - allDrawWidth) / 2,
                (height - drawLeft.getIntrinsicHeight()) / 2f
            )
            drawLeft.draw(canvas)
            canvas.restore()
            //根据fontMetrics得到文字竖直居中时的基线位置
            val baseLineY = (height - (paint.fontMetrics.bottom - paint.fontMetrics.top)) / 2 - paint.fontMetrics.top
            //计算出文字的水平起始点坐标，然后绘制文字
            canvas.drawText(
                text.toString(),
                width - textWidth - (width - allDrawWidth) / 2,
                baseLineY,
                paint
            )
        } else if (drawRight != null) {
            // The origin is moved to the vertical centre, and the text baseline is put half the
            // glyph height below it to roughly centre the text. A second translate then moves past
            // the text and padding to draw the drawable.
            paint.getTextBounds(text.toString(), 0, text.length, textBounds)
            val textWidth = textBounds.width().toFloat()
            val textHeight = textBounds.height().toFloat()
            val compoundPadding = compoundDrawablePadding
            val drawableWidth = drawRight.intrinsicWidth
            val textColor = textColors.getColorForState(drawableState, Color.TRANSPARENT)
            paint.color = textColor
            paint.textSize = textSize
            val allDrawWith: Float = textWidth + compoundPadding + drawableWidth
            // A horizontal gravity other than these three matches no branch, so nothing is drawn.
            when (super.getGravity() and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.LEFT -> {
                    canvas.translate(0f, height / 2f)
                    canvas.drawText(text.toString(), 0f, textHeight / 2, paint)
                    // mutate() makes the drawable's state its own, so changes to it do not reach
                    // other users of the same resource.
                    val drawable: Drawable = drawRight.mutate()
                    canvas.translate(textWidth + compoundPadding, 0f)
                    drawable.draw(canvas)
                }

                Gravity.RIGHT -> {
                    // The group's left edge is set so that its right edge meets the view's right
                    // edge.
                    canvas.translate(width - allDrawWith, height / 2f)
                    canvas.drawText(text.toString(), 0f, textHeight / 2, paint)
                    val drawable: Drawable = drawRight.mutate()
                    canvas.translate(textWidth + compoundPadding, 0f)
                    drawable.draw(canvas)
                }

                Gravity.CENTER_HORIZONTAL -> {
                    canvas.translate((width - allDrawWith) / 2, height / 2f)
                    //计算出文字的水平起始点坐标，然后绘制文字
                    canvas.drawText(text.toString(), 0f, textHeight / 2, paint)
                    // This branch casts, so the right drawable must be a StateListDrawable here or
                    // the cast throws.
                    val drawable: Drawable = (drawRight as StateListDrawable).mutate()
                    canvas.translate(textWidth + compoundPadding, 0f)
                    drawable.draw(canvas)
                }
            }
        } else {
            // This also covers views that have only top or bottom drawables.
            super.onDraw(canvas)
        }
    }
}

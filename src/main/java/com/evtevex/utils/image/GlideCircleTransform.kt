/*
 * Glide transform that draws the source through a rounded-rectangle path inset by margin, with
 * each corner rounded or square by the corners bitmask, and optionally strokes a matching border
 * inside that path. The output keeps the source size and ignores outWidth and outHeight. equals,
 * hashCode and the disk key cover all five settings, so differing transforms cache apart.
 */
package com.evtevex.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Rounds the corners of the (already cropped) bitmap and draws a border along its edge.
 *
 * @param radius      corner radius in px; half the shorter side or more gives a circle / pill
 * @param margin      space in px left transparent around the image
 * @param borderWidth border stroke in px, 0 for none
 * @param borderColor border colour
 * @param corners     which corners are rounded: [CORNER_TOP_LEFT] | [CORNER_TOP_RIGHT] |
 *                    [CORNER_BOTTOM_LEFT] | [CORNER_BOTTOM_RIGHT]; [CORNER_ALL] (15) rounds all four
 */
class GlideCircleTransform(
    context: Context,
    private val radius: Int,
    private val margin: Int,
    private val borderWidth: Int,
    @ColorInt private val borderColor: Int,
    private val corners: Int
) : BitmapTransformation() {

    companion object {
        const val CORNER_TOP_LEFT = 1
        const val CORNER_TOP_RIGHT = 2
        const val CORNER_BOTTOM_LEFT = 4
        const val CORNER_BOTTOM_RIGHT = 8
        const val CORNER_ALL = 15
        private const val ID = "com.evtevex.utils.image.GlideCircleTransform"
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // With no radius, margin or border there is nothing to draw, so the source is returned as
        // is.
        if (radius <= 0 && margin <= 0 && borderWidth <= 0) return toTransform
        val width = toTransform.width
        val height = toTransform.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        result.setHasAlpha(true)
        val canvas = Canvas(result)

        val rect = RectF(margin.toFloat(), margin.toFloat(), (width - margin).toFloat(), (height - margin).toFloat())
        // The radius is capped at half the inset rectangle's shorter side and floored at 0: a
        // 200x100 image with margin 10 gives a 180x80 rectangle, so radius 100 becomes 40, a pill.
        val r = minOf(radius.toFloat(), minOf(rect.width(), rect.height()) / 2f).coerceAtLeast(0f)

        val imagePaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The CLAMP shader paints the image at its own coordinates, so the path crops it rather
        // than scaling it into the inset rectangle, and the margin stays transparent.
        imagePaint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        canvas.drawPath(roundPath(rect, r), imagePaint)

        if (borderWidth > 0) {
            val half = borderWidth / 2f
            // The border rectangle and radius shrink by half the stroke so the centred stroke lies
            // inside the image's edge and follows its curve: width 4 and r 40 give a border radius
            // of 38.
            val borderRect = RectF(rect.left + half, rect.top + half, rect.right - half, rect.bottom - half)
            val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            borderPaint.style = Paint.Style.STROKE
            borderPaint.strokeWidth = borderWidth.toFloat()
            borderPaint.color = borderColor
            canvas.drawPath(roundPath(borderRect, (r - half).coerceAtLeast(0f)), borderPaint)
        }
        canvas.setBitmap(null)
        return result
    }

    private fun roundPath(rect: RectF, r: Float): Path {
        // The infix and binds tighter than !=, so this tests (corners and flag) != 0; corners 3
        // rounds only the two top corners.
        fun corner(flag: Int) = if (corners and flag != 0) r else 0f
        val tl = corner(CORNER_TOP_LEFT)
        val tr = corner(CORNER_TOP_RIGHT)
        val bl = corner(CORNER_BOTTOM_LEFT)
        val br = corner(CORNER_BOTTOM_RIGHT)
        val path = Path()
        // Radii go as x,y pairs in the order top-left, top-right, bottom-right, bottom-left.
        path.addRoundRect(rect, floatArrayOf(tl, tl, tr, tr, br, br, bl, bl), Path.Direction.CW)
        return path
    }

    override fun equals(other: Any?): Boolean {
        return other is GlideCircleTransform && other.radius == radius && other.margin == margin &&
                other.borderWidth == borderWidth && other.borderColor == borderColor && other.corners == corners
    }

    override fun hashCode(): Int {
        var h = ID.hashCode()
        h = 31 * h + radius
        h = 31 * h + margin
        h = 31 * h + borderWidth
        h = 31 * h + borderColor
        h = 31 * h + corners
        return h
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID:$radius:$margin:$borderWidth:$borderColor:$corners".toByteArray(Key.CHARSET))
    }
}

/*
 * Glide transform that circle-crops the image and strokes a ring on it. equals, hashCode and the
 * disk key are built from width and colour, so Glide caches each combination separately.
 */
package com.evtevex.utils.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.annotation.ColorInt
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the image to a centred circle and draws a ring of [borderWidth] px in [borderColor]
 * along its edge.
 */
class GlideCircleBorderTransform(
    private val borderWidth: Int,
    @ColorInt private val borderColor: Int
) : BitmapTransformation() {

    companion object {
        private const val ID = "com.evtevex.utils.image.GlideCircleBorderTransform"
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        if (borderWidth <= 0) return circle
        val size = minOf(circle.width, circle.height)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth.toFloat()
        paint.color = borderColor
        val canvas = Canvas(circle)
        // The stroke is centred on the path, so the radius is shrunk by half the width to keep the
        // ring inside the circle: size 100 and width 4 give radius 48, a ring from 46 to 50.
        canvas.drawCircle(circle.width / 2f, circle.height / 2f, (size - borderWidth) / 2f, paint)
        // Detaches the bitmap so the canvas holds no reference to it after return.
        canvas.setBitmap(null)
        return circle
    }

    override fun equals(other: Any?): Boolean {
        return other is GlideCircleBorderTransform && other.borderWidth == borderWidth && other.borderColor == borderColor
    }

    override fun hashCode(): Int {
        return (ID.hashCode() * 31 + borderWidth) * 31 + borderColor
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$ID:$borderWidth:$borderColor".toByteArray(Key.CHARSET))
    }
}

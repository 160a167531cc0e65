/*
 * A Glide BitmapTransformation that centre-crops to the target size and then paints the crop
 * through a BitmapShader into a pooled ARGB_8888 bitmap, filling a rounded-rect path. Each
 * corner's radius is either radius or 0, depending on its flag. equals, hashCode and the disk
 * cache key all include the radius and the corner mask, so Glide caches each shape separately.
 */
package com.evtevex.utils.widget.bitmaptransformation

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Centre-crops the image to the target size and rounds its corners by [radius] px. All four
 * corners are rounded unless [setNeedCorner] turns some off.
 */
class GlideRoundTransform(private val radius: Int) : BitmapTransformation() {

    companion object {
        private const val ID = "com.evtevex.utils.widget.bitmaptransformation.GlideRoundTransform"
    }

    private var leftTop = true
    private var rightTop = true
    private var leftBottom = true
    private var rightBottom = true

    /** Which corners are rounded; the others stay square. */
    fun setNeedCorner(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        this.leftTop = leftTop
        this.rightTop = rightTop
        this.leftBottom = leftBottom
        this.rightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The crop can be the input bitmap itself, which is why it goes back to the pool below
        // only when it differs.
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val width = cropped.width
        val height = cropped.height
        val result = pool.get(width, height, Bitmap.Config.ARGB_8888)
        // Keeps the alpha channel so the cut-off corners stay transparent.
        result.setHasAlpha(true)
        val canvas = Canvas(result)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        paint.shader = BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        // The radius is capped at half the shorter side and never goes below 0. Example: radius 40
        // on a 60 × 50 crop gives 25.
        val r = minOf(radius.toFloat(), minOf(width, height) / 2f).coerceAtLeast(0f)
        val lt = if (leftTop) r else 0f
        val rt = if (rightTop) r else 0f
        val rb = if (rightBottom) r else 0f
        val lb = if (leftBottom) r else 0f
        val path = Path()
        // The radii array goes top-left, top-right, bottom-right, bottom-left, with an x and y
        // value for each corner, so lb comes last.
        path.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            floatArrayOf(lt, lt, rt, rt, rb, rb, lb, lb),
            Path.Direction.CW
        )
        canvas.drawPath(path, paint)
        // Detaches the canvas from the result before the bitmap is handed back.
        canvas.setBitmap(null)
        if (cropped !== toTransform) pool.put(cropped)
        return result
    }

    /**
     * Packs the flags into bits 1, 2, 4 and 8. Example: only leftTop and rightBottom gives 1 | 8 =
     * 9.
     */
    private fun cornerKey(): Int =
        (if (leftTop) 1 else 0) or (if (rightTop) 2 else 0) or (if (leftBottom) 4 else 0) or (if (rightBottom) 8 else 0)

    override fun equals(other: Any?): Boolean {
        return other is GlideRoundTransform && other.radius == radius && other.cornerKey() == cornerKey()
    }

    override fun hashCode(): Int {
        // Mixes the class id, the radius and the corner mask, matching equals.
        return (ID.hashCode() * 31 + radius) * 31 + cornerKey()
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Example key for radius 20 with all corners: "<ID>:20:15".
        messageDigest.update("$ID:$radius:${cornerKey()}".toByteArray(Key.CHARSET))
    }
}

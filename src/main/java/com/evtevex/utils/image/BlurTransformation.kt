/*
 * Shrinks the source by sampling into a pooled ARGB_8888 bitmap, then replaces each pixel with the
 * average of a sparse grid of neighbours within radius, and returns that small bitmap.
 */
package com.evtevex.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs an image: scaled down by sampling, then a box blur of the given radius (pixels of the
 * small image).
 */
class BlurTransformation(context: Context, private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division with a floor of 1 keeps tiny images valid: a 100x3 source with sampling
        // 4 gives 25x1.
        val w = maxOf(1, toTransform.width / sampling)
        val h = maxOf(1, toTransform.height / sampling)
        val small = pool.get(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(small)
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        small.setPixels(boxBlur(pixels, w, h), 0, w, 0, 0, w, h)
        return small
    }

    private fun boxBlur(src: IntArray, w: Int, h: Int): IntArray {
        val out = IntArray(src.size)
        val r = radius.coerceAtMost(maxOf(w, h))
        for (y in 0 until h) {
            for (x in 0 until w) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                // The grid steps by a quarter of r: for r 8 the step is 2 over -8..8, which gives
                // 9 by 9 = 81 samples. Below r 4 the step is 1, and r 0 averages only the pixel
                // itself. Edge coordinates are clamped, so border pixels repeat.
                for (dy in -r..r step maxOf(1, r / 4)) {
                    val yy = (y + dy).coerceIn(0, h - 1)
                    for (dx in -r..r step maxOf(1, r / 4)) {
                        val p = src[yy * w + (x + dx).coerceIn(0, w - 1)]
                        // Alpha uses ushr so the top byte stays positive; shr would sign-extend
                        // 0xFF to -1.
                        a += p ushr 24; red += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF; n++
                    }
                }
                out[y * w + x] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        return out
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation$radius$sampling".toByteArray())
    }
}

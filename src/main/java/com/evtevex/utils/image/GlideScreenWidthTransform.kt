/*
 * Resizes the image to the device's full display width with its height scaled in proportion,
 * ignoring outWidth and outHeight; a 540x300 source on a 1080-pixel screen becomes 1080x600.
 */
package com.evtevex.utils.image

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Scales an image to the screen's width, keeping its aspect ratio.
 */
class GlideScreenWidthTransform : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = Resources.getSystem().displayMetrics.widthPixels
        // Zero width would divide by zero, and a matching width needs no copy.
        if (toTransform.width == 0 || toTransform.width == width) return toTransform
        val height = maxOf(1, toTransform.height * width / toTransform.width)
        return Bitmap.createScaledBitmap(toTransform, width, height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("GlideScreenWidthTransform".toByteArray())
    }
}

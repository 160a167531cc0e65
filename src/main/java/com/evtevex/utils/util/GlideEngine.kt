/*
 * Loads images for PictureSelector through Glide: previews, folder covers and grid thumbnails. The
 * preview overload loads a bitmap and reports load start, failure and success to the callback. It
 * then shows the bitmap in the plain ImageView or, for a long picture when a
 * SubsamplingScaleImageView is given, in that view, hiding the other. One lazily made instance is
 * shared through createGlideEngine.
 */
package com.evtevex.utils.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.tools.MediaUtils
import com.luck.picture.lib.widget.longimage.ImageSource
import com.luck.picture.lib.widget.longimage.ImageViewState
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * PictureSelector's image loader, backed by Glide. One shared instance, from [createGlideEngine].
 */
class GlideEngine private constructor() : ImageEngine {

    /** Preview image. */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Preview image that may be a long picture: long pictures go to [longImageView] (which can
     * pan and zoom them), others to [imageView]. [callback] brackets the load with a loading hint.
     */
    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView?,
        callback: OnImageCompleteCallback?
    ) {
        Glide.with(context).asBitmap().load(url).into(object : BitmapImageViewTarget(imageView) {
            override fun onLoadStarted(placeholder: android.graphics.drawable.Drawable?) {
                super.onLoadStarted(placeholder)
                callback?.onShowLoading()
            }

            override fun onLoadFailed(errorDrawable: android.graphics.drawable.Drawable?) {
                super.onLoadFailed(errorDrawable)
                callback?.onHideLoading()
            }

            // Called on success; the loading hint is hidden before the null check, so it goes away
            // even when no bitmap arrives.
            override fun setResource(resource: Bitmap?) {
                callback?.onHideLoading()
                if (resource == null) return
                // Without a long view, every picture goes to imageView whatever its proportions.
                val isLong = longImageView != null &&
                        MediaUtils.isLongImg(resource.width, resource.height)
                longImageView?.visibility = if (isLong) View.VISIBLE else View.GONE
                imageView.visibility = if (isLong) View.GONE else View.VISIBLE
                if (isLong) {
                    // The !! holds because isLong is true only when longImageView is not null.
                    longImageView!!.isQuickScaleEnabled = true
                    longImageView.isZoomEnabled = true
                    longImageView.setDoubleTapZoomDuration(100)
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP)
                    // ImageViewState supplies scale 0, centre (0, 0) and orientation 0 as the
                    // starting view instead of a saved state.
                    longImageView.setImage(
                        ImageSource.cachedBitmap(resource),
                        ImageViewState(0f, PointF(0f, 0f), 0)
                    )
                } else {
                    imageView.setImageBitmap(resource)
                }
            }
        })
    }

    /** Album cover in the folder list: a small centre-cropped square. */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // A 180×180 request scaled by 0.5 gives a bitmap of about 90×90, which is enough for the
        // small cover.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop()
            .sizeMultiplier(0.5f).into(imageView)
    }

    /** Grid thumbnail. */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // Grid cells get a 200×200 centre-crop, so thumbnails are decoded small and fill their
        // square.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
    }

    companion object {
        /**
         * by lazy creates the single instance on first use, with thread-safe initialisation by
         * default.
         */
        private val instance: GlideEngine by lazy { GlideEngine() }

        @JvmStatic
        fun createGlideEngine(): GlideEngine = instance
    }
}

/*
 * Loads images into an ImageView with Glide, either with rounded corners or with a placeholder,
 * and widens a view's tap area. Each load returns without doing anything when the Activity is null
 * or destroyed. It then uses GIF decoding when the URL contains ".gif" anywhere. The five-argument
 * loadCornersIms passes the URL through InitBean.imgAddPrefix and rounds all four corners via the
 * nine-argument one, which uses its URL as given.
 */
package com.evtevex.utils.widget.bitmaptransformation

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.TouchDelegate
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation
import com.bumptech.glide.request.RequestOptions
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.util.DensityUtil

/*
使用 Glide 加载图片  GlideRoundTransform是自定义设置的图片圆角
 */
object GlideUtil {

    /**
     * 圆角图
     */
    @SuppressLint("CheckResult")
    fun loadCornersIms(
        activity: Activity?,
        angle: Int,
        url: String?,
        imageView: ImageView,
        @DrawableRes resourceId: Int,
        leftTop: Boolean,
        rightTop: Boolean,
        leftBottom: Boolean,
        rightBottom: Boolean
    ) {
        // Glide.with rejects a destroyed Activity, so the load is skipped instead.
        if (activity == null || activity.isDestroyed) {
            return
        }

        // A match anywhere counts, so a query string after ".gif" still selects the GIF branch; a
        // null URL takes the other branch.
        val isGif = (url != null && url.contains(".gif"))
        val requestOptions = RequestOptions()
        // A resourceId of 0 means no placeholder on this path.
        if (resourceId != 0) {
            requestOptions.placeholder(resourceId)
        }
        if (isGif) {
            // GIF frames are rounded by GifDrawableTransformation around RoundedCorners, so every
            // corner gets the same radius and the four corner flags are not used here.
            val apply = requestOptions.transform(
                GifDrawable::class.java,
                GifDrawableTransformation(RoundedCorners(DensityUtil.dip2px(angle.toFloat())))
            )
            Glide.with(activity)
                .asGif()
                .load(url)
                .apply(apply)
                .into(imageView)

        } else {
            val transform = GlideRoundTransform(DensityUtil.dip2px(angle.toFloat()))
            transform.setNeedCorner(leftTop, rightTop, leftBottom, rightBottom)
            val placeholderProp = requestOptions.transforms(transform)

            Glide
                .with(activity)
                .load(url)
                .apply(placeholderProp)
                .into(imageView)
        }
    }

    /** 扩大触摸区域 */
    fun setTouchDelegate(view: View, expandTouchWidth: Int) {
        // The parent must be a View for this cast. Posting defers reading the hit rect until the
        // parent's queued work runs, after any pending layout.
        val parentView = view.parent as View
        parentView.post {
            val bounds = Rect()
            // The hit rect is in the parent's coordinates, as TouchDelegate expects. Example: a
            // 40x40 view at (100,100) with expandTouchWidth 20 gets bounds from 80 to 160 on both
            // axes.
            view.getHitRect(bounds)
            bounds.top -= expandTouchWidth
            bounds.bottom += expandTouchWidth
            bounds.left -= expandTouchWidth
            bounds.right += expandTouchWidth
            val touchDelegate = TouchDelegate(bounds, view)
            // A parent holds one TouchDelegate, so this replaces any set earlier for a sibling.
            parentView.touchDelegate = touchDelegate
        }
    }


    //默认圆角
    fun loadCornersIms(
        activity: Activity, angle: Int,
        url: String?, imageView: ImageView,
        @DrawableRes resourceId: Int,
    ) {
        loadCornersIms(
            activity,
            angle,
            InitBean.imgAddPrefix(url),
            imageView,
            resourceId,
            leftTop = true,
            rightTop = true,
            leftBottom = true,
            rightBottom = true
        )
    }

    /**
     * Loads without rounding. When resourceId is 0, a grey ColorDrawable is the placeholder,
     * whereas the rounded overloads then show none.
     */
    @SuppressLint("CheckResult")
    fun loadCornersIms(
        activity: Activity?,
        url: String?,
        imageView: ImageView,
        @DrawableRes resourceId: Int,
    ) {
        if (activity == null || activity.isDestroyed) {
            return
        }
        val url1 = InitBean.imgAddPrefix(url)

        // Both branches build the same options and differ only in asGif, which makes Glide decode
        // the source as an animated GIF.
        if (url1 != null && url1.contains(".gif")) {
            val apply = Glide
                .with(activity)
                .asGif()
                .load(url1)
            val requestOptions = RequestOptions()
            if (resourceId == 0) requestOptions.placeholder(ColorDrawable(Color.GRAY)) else requestOptions.placeholder(resourceId)
            apply.apply(requestOptions)
                .into(imageView)
        } else {
            val apply = Glide
                .with(activity)
                .load(url1)
            val requestOptions = RequestOptions()
            if (resourceId == 0) requestOptions.placeholder(ColorDrawable(Color.GRAY)) else requestOptions.placeholder(resourceId)
            apply
                .apply(requestOptions)
                .into(imageView)
        }
    }
}

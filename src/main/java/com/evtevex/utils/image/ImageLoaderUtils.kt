/*
 * Loads images into ImageViews through Glide, building each request's options from a Context or
 * from the view's own context. Most methods start the load straight into the view, while
 * downloadImage submits a request with no view. The show, showHeader and showGif methods first
 * unwrap ContextWrapper layers with scamForActivity and stop when isDestroy reports no live
 * Activity. Remote paths in several methods pass through InitBean.imgAddPrefix, while the
 * file-based methods wrap a local path with Uri.fromFile. The object keeps no state of its own,
 * and caching and request tracking stay inside Glide.
 */
package com.evtevex.utils.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.k0_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.evtevex.utils.R
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.util.L
import java.io.File

object ImageLoaderUtils {

    /**
     * Callback for displayImage and downloadImage; for each finished request, Glide's listener
     * calls onLoadSuccess or onLoadFailed.
     */
    interface LoadListener {
        fun onLoadSuccess()
        fun onLoadFailed()
    }

    fun displayImage(context: Context, path: String, imageView: ImageView, width: Int, height: Int, listener: LoadListener) {
        // Resource id 0 sets no error or placeholder drawable; disallowHardwareConfig keeps the
        // decoded bitmap out of the hardware bitmap config; ALL caches both the source file and
        // the transformed result.
        val options = RequestOptions()
                .error(0)
                .placeholder(0)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .disallowHardwareConfig()
        Glide.with(context).asDrawable().apply(options).load(Uri.fromFile(File(path))).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                listener.onLoadFailed()
                // Returning false lets Glide carry on with its default failure handling on the
                // target.
                return false
            }

            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                listener.onLoadSuccess()
                // Returning false lets Glide still deliver the drawable into imageView after the
                // callback.
                return false
            }
        }).into(imageView)
    }

    /**
     * Thumbnails are center-cropped and then rounded using createRounded's default dp of 4.
     */
    fun displayAlbumThumb(imageView: ImageView, path: String?, placeHolder: Int) {
        displayAlbum(imageView, path, createRounded(), placeHolder)
    }

    /**
     * The radius given to RoundedCorners is whatever e0_2.b returns for dp as a float, e.g.
     * e0_2.b(4f) for the default.
     */
    private fun createRounded(dp: Int = 4): Transformation<Bitmap> {
        return RoundedCorners(e0_2.b(dp.toFloat()))
    }

    /**
     * placeHolder serves as both the placeholder and the error drawable; RESOURCE keeps only the
     * transformed result on disk.
     */
    private fun displayAlbum(imageView: ImageView, path: String?, transformation: Transformation<Bitmap>?, placeHolder: Int) {
        val context = imageView.context
        var options = RequestOptions()
                .error(placeHolder)
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // CenterCrop runs first, so the rounding is drawn on the already cropped bitmap; with a
        // null transformation only the crop is applied.
        options = if (transformation != null) {
            options.transforms(CenterCrop(), transformation)
        } else {
            options.transform(CenterCrop())
        }
        Glide.with(context)
                .asDrawable()
                .apply(options)
                .load(path?.let { Uri.fromFile(File(it)) })
                .into(imageView)
    }

    /**
     * Follows baseContext through nested wrappers until an Activity appears; a null context, or a
     * chain ending in a non-wrapper context such as an Application's base context, yields null.
     */
    private fun scamForActivity(context: Context?): Activity? {
        if (null == context) {
            return null
        } else if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            return scamForActivity(context.baseContext)
        }
        return null
    }

    fun show(imageView: ImageView, url: Any?) {
        // Both null and the empty string return before any request; any other model, such as a Uri
        // or resource id, goes straight to Glide.load.
        if (url == null || url == "") {
            return
        }
        val context = imageView.context
        // A context with no Activity behind it also skips the load, because scamForActivity
        // returns null and isDestroy treats null as destroyed.
        if (isDestroy(scamForActivity(context))) return
        // dontAnimate turns off Glide's crossfade, and RESOURCE caches only the decoded,
        // center-cropped result on disk.
        val options = RequestOptions().placeholder(R.color.c_image_default).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        Glide.with(context).asDrawable().apply(options).load(url).into(imageView)
    }

    /**
     * Null counts as destroyed. isDestroyed is only read on API 17 and above; on older versions
     * isFinishing alone decides.
     */
    fun isDestroy(mActivity: Activity?): Boolean {
        return if (mActivity == null) {
            true
        } else mActivity.isFinishing || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed
    }

    /**
     * 显示上单个图片
     */
    fun showHeader(imageView: ImageView, url: Any?) {
        // Same checks as show, but with no centerCrop, so into(ImageView) falls back to Glide's
        // transformation derived from the view's scaleType.
        if (url == null || url == "") {
            return
        }
        val context = imageView.context
        if (isDestroy(scamForActivity(context))) return
        val options = RequestOptions().placeholder(R.color.c_image_default).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        Glide.with(context).asDrawable().apply(options).load(url).into(imageView)
    }

    fun showGif(imageView: ImageView, url: Any?) {
        if (url == null || url == "") {
            return
        }
        // The view's context is unwrapped to its Activity; a missing or finished Activity skips the load.
        val context = imageView.context
        if (isDestroy(scamForActivity(context))) return
        val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        // With no as-type set, Glide picks the decoder from the data, so animated GIF data plays
        // as an animated drawable.
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * 设置普通图片
     */
    fun setNormalImage(context: Context?, img: String?, imageView: ImageView?) {
        // A null context or view returns early; otherwise the prefixed path is passed on with zero
        // radius and border, and ic_default_image as the error image.
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        displayImageBorder(context, InitBean.imgAddPrefix(img), imageView, 0, 0, R.drawable.ic_default_image)
    }

    /**
     * 显示圆角图片
     */
    fun displayImageBorder(context: Context?, img: String?, imageView: ImageView?, roundedCorners: Int, borderWidth: Int, placeHolder: Int = 0, fitCenter: Boolean = false, borderWidthColor: String = "") {
        // Only an error drawable is set here, no placeholder: R.color.c_image_default when
        // placeHolder is 0, otherwise placeHolder itself.
        if (context == null) return
        // A destroyed Activity returns early because Glide.with refuses to start loads for
        // destroyed activities.
        if (context is Activity) {
            if (context.isDestroyed) return
        }
        //显示自定义图片
        Glide.with(context)
            .load(InitBean.imgAddPrefix(img))
            .error(if (placeHolder == 0) R.color.c_image_default else placeHolder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)//不缓存到内存
            .transform(if (fitCenter) FitCenter() else CenterCrop(),
                GlideCircleTransform(imageView!!.context, roundedCorners, 0, borderWidth, if (g0_2.g(borderWidthColor)) imageView.context.resources.getColor(R.color.white) else Color.parseColor(borderWidthColor), 15))
            .dontAnimate()
            .into(imageView)
    }

    /**
     * 显示圆角图片
     */
    fun displayImageBorderWithVip(context: Context?, img: String?, imageView: ImageView?, roundedCorners: Int, borderWidth: Int, placeHolder: Int = 0, fitCenter: Boolean = false, borderWidthColor: String = "") {
        // Unlike displayImageBorder, this sets a placeholder and has no destroyed-Activity check.
        // borderWidthColor is never parsed: it only decides, through g0_2.g, between white and the
        // fixed colour literal below.
        if (context == null) return
        //显示自定义图片
        Glide.with(context)
            .load(InitBean.imgAddPrefix(img))
            .placeholder(if (placeHolder == 0) R.color.c_image_default else placeHolder)
            .error(if (placeHolder == 0) R.color.c_image_default else placeHolder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)//不缓存到内存
            .transform(if (fitCenter) FitCenter() else CenterCrop(),
                GlideCircleTransform(
                    imageView!!.context,
                    roundedCorners,
                    0,
                    borderWidth,
                    if (g0_2.g(borderWidthColor)) imageView.context.resources
                        .getColor(R.color.white)
                    else Color.parseColor("#FF6773"),
                    15
                )
            )
            .dontAnimate()
            .into(imageView)
    }

    /**
     * 显示圆角图片
     */
    fun displayImageBorderLocal(
        context: Context?,
        img: String?,
        imageView: ImageView?,
        roundedCorners: Int,
        borderWidth: Int,
        placeHolder: Int = 0,
        fitCenter: Boolean = false,
        borderWidthColor: String = ""
    ) {
        // Same request as displayImageBorderWithVip, except that img is loaded as given without
        // InitBean.imgAddPrefix and a non-white border colour is parsed from borderWidthColor.
        if (context == null) return
        //显示自定义图片
        Glide.with(context)
            .load(img)
            .placeholder(if (placeHolder == 0) R.color.c_image_default else placeHolder)
            .error(if (placeHolder == 0) R.color.c_image_default else placeHolder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)//不缓存到内存
            .transform(
                if (fitCenter) FitCenter() else CenterCrop(),
                GlideCircleTransform(imageView!!.context, roundedCorners, 0, borderWidth, if (g0_2.g(borderWidthColor)) imageView.context.resources.getColor(R.color.white) else Color.parseColor(borderWidthColor), 15)
            )
            .dontAnimate()
            .into(imageView)
    }

    /**
     * 设置IM用户头像
     */
    fun setImAvatar(context: Context?, avatar: String?, imageView: ImageView?, defAvatar: Int = R.drawable.default_avatar) {
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        // Delegates with e0_2.a(5f) as the corner value, no border, and defAvatar as the error
        // image.
        displayImageBorder(context, InitBean.imgAddPrefix(avatar), imageView, e0_2.a(5f), 0, defAvatar)
    }

    /**
     * 清除缓存
     */
    fun clearMemoryCache() {
        // Clears Glide's in-memory cache for the Context returned by k0_2.a(); Glide requires
        // clearMemory to be called on the main thread.
        Glide.get(k0_2.a()).clearMemory()
    }

    /**
     * 清除请求
     */
    fun clearRequest(view: View) {
        // Glide.with(view) finds the RequestManager for the view's host, and clear cancels the
        // view's pending request and releases its resource.
        Glide.with(view).clear(view)
    }

    /**
     * 描述：显示gif图
     */
    fun displayGif(context: Context, path: String, imageView: ImageView) {
        // Plain load with Glide defaults: no placeholder, no transform and no caching options.
        Glide.with(context).load(path).into(imageView)
    }

    /**
     * 描述：读取本地文件图片
     */
    fun displayImageByFile(context: Context, path: String, imageView: ImageView, width: Int, height: Int) {
        // override decodes at width by height, and thumbnail(0.1f) first shows a copy at a tenth
        // of that size. For example, 400 by 300 gives a thumbnail of about 40 by 30 before the
        // full image, which is center-cropped and then rounded.
        Glide.with(context).asDrawable()
                .placeholder(R.color.c_image_default).error(R.color.c_image_default)
                .diskCacheStrategy(DiskCacheStrategy.ALL).transform(CenterCrop(), RoundedCorners(e0_2.b(4f))).override(width, height)
                .dontAnimate().thumbnail(0.1f).load(Uri.fromFile(File(path))).into(imageView)

    }

    fun displayVideo(imageView: ImageView, url: String?) {
        // TextUtils.isEmpty returns true for both null and "", so neither starts a request.
        // Glide's default decoders can take a still frame from video data for the view.
        if (TextUtils.isEmpty(url)) {
            return
        }
        val context = imageView.context
        val options = RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .centerCrop()
        Glide.with(context)
                .asDrawable()
                .apply(options)
                .load(url)
                .into(imageView)
    }

    fun downloadImage(context: Context, path: String, listener: LoadListener) {
        val options = RequestOptions()
                .error(0)
                .placeholder(0)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .disallowHardwareConfig()
        // asFile resolves to the file held in Glide's disk cache rather than a decoded image.
        // submit starts the request with no view and returns a future that is dropped, so listener
        // is the only way to learn the outcome.
        Glide.with(context).asFile()
                .apply(options)
                .load(Uri.fromFile(File(path)))
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                        listener.onLoadFailed()
                        return false
                    }

                    override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        listener.onLoadSuccess()
                        return false
                    }
                })
                .submit()
    }

    fun setImAvatarBorder(
        context: Context?,
        img: String?,
        imageView: ImageView?,
        roundedCorners: Int,
        borderWidth: Int,
        placeHolder: Int = 0,
        fitCenter: Boolean = false,
        borderWidthColor: String = ""
    ) {
        // Logs all inputs before the null checks, so calls that return early still show in the
        // log.
        L.d("setImAvatarBorder:::img = $img, roundedCorners = $roundedCorners , borderWidth = $borderWidth, borderWidthColor = $borderWidthColor")
        if (context == null) {
            return
        }
        if (imageView == null) {
            return
        }
        //显示自定义图片
        Glide.with(context)
            .load(InitBean.imgAddPrefix(img))
            .placeholder(if (placeHolder == 0) R.color.c_image_default else placeHolder)
            .error(if (placeHolder == 0) R.color.c_image_default else placeHolder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(true)//不缓存到内存
            .transform(
                if (fitCenter) FitCenter() else CenterCrop(),
                GlideCircleTransform(imageView.context, roundedCorners, 0, borderWidth,
                    if (g0_2.e(borderWidthColor)) Color.parseColor("#FFFFFF") else Color.parseColor(borderWidthColor)
                    ,15)
            )
            .dontAnimate()
            .into(imageView)
    }

    fun setNormalImage2(
        context: Context?,
        img: String?,
        imageView: ImageView?,
        roundedCorners: Int = 0,
        borderWidth: Int = 0,
        placeHolder: Int = R.mipmap.img_empty_common,
       centerCrop:Boolean=false
    ) {
        if (context == null) {
            return
        }
        // img is tested with g0_2.g before the view check and before any prefixing, and a true
        // result starts no request. By default the image is fit-centered unless centerCrop is
        // true, and the border colour comes from R.color.c_00000000.
        if (g0_2.g(img)){
            return
        }
        if (imageView == null) {
            return
        }
        //显示自定义图片
        Glide.with(context)
            .load(InitBean.imgAddPrefix(img))
            .placeholder(placeHolder)
            .error(placeHolder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)//硬盘使用控制策略
            .skipMemoryCache(true)//不缓存到内存
            .transform(if (centerCrop) CenterCrop() else FitCenter(),
                GlideCircleTransform(context, roundedCorners, 0, borderWidth, context.resources.getColor(R.color.c_00000000),15))
            .dontAnimate()
            .into(imageView)
    }
    /**
     * 设置圆形的静态图
     *
     * @param context         上下文
     * @param img             图片链接
     * @param imageView       设置的View
     * @param borderWidth     边框宽度
     * @param placeHolder     设置占位图
     */
    @JvmStatic
    fun setNormalImage2Static(context: Context, img: String, imageView: ImageView, borderWidth: Int, placeHolder: Int, centerCrop:Boolean) {
        // @JvmStatic lets Java callers call this as a static method. When g0_2.g(img) is false,
        // the prefixed image is loaded with GlideCircleBorderTransform, borderWidth and a fixed
        // colour literal.
        if(!g0_2.g(img)) {
            Glide.with(context)
                .load(InitBean.imgAddPrefix(img))
                .placeholder(placeHolder)
                .error(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)//不缓存到内存
                .transform(GlideCircleBorderTransform(borderWidth, Color.parseColor("#FC628F")))//设置边框大小，颜色
                .dontAnimate()
                .into(imageView)
        }
    }
}

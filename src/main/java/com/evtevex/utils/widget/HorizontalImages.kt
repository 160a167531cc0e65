/*
 * Fills a horizontal row with square image views, one per URL, up to MAX of them, and loads each
 * picture through ImageLoaderUtils after InitBean.imgAddPrefix has rewritten its URL. setData
 * clears the row first, so each call replaces the row.
 */
package com.evtevex.utils.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.image.ImageLoaderUtils

/** A row of small pictures (a user's photos on a list card), at most [MAX] of them. */
class HorizontalImages @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
    }

    fun setData(urls: List<String>?) {
        removeAllViews()
        // 60 dp in pixels, e.g. 60 × 2.0 density = 120 px, giving a 12 px end margin; a null list
        // shows nothing.
        val size = (60 * resources.displayMetrics.density).toInt()
        urls.orEmpty().take(MAX).forEach { url ->
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.CENTER_CROP
            val params = LayoutParams(size, size)
            params.marginEnd = size / 10
            addView(image, params)
            ImageLoaderUtils.show(image, InitBean.imgAddPrefix(url))
        }
    }

    companion object {
        const val MAX = 4
    }
}

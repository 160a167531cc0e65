/*
 * Holds one full-size, centre-cropped ImageView. setData keeps the non-empty URLs, goes back to
 * the first one and shows it. A tap moves to the next picture in a cycle when there is more than
 * one.
 */
package com.evtevex.utils.widget.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.image.ImageLoaderUtils

/** The photo pager of a swipe card: shows one picture at a time; a tap shows the next one. */
class Banner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val image = ImageView(context).also {
        it.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
    private var urls: List<String> = emptyList()
    private var index = 0

    init {
        setOnClickListener {
            if (urls.size > 1) {
                // Example with 3 pictures: index 2 goes to (2 + 1) % 3 = 0, back to the first.
                index = (index + 1) % urls.size
                show()
            }
        }
    }

    fun setData(list: List<String>?) {
        // Empty strings are dropped before indexing, so urls[index] always has a picture to load.
        urls = list.orEmpty().filter { it.isNotEmpty() }
        index = 0
        show()
    }

    private fun show() {
        if (urls.isEmpty()) {
            // No pictures: the previous card's image is cleared rather than left showing.
            image.setImageDrawable(null)
        } else {
            ImageLoaderUtils.show(image, InitBean.imgAddPrefix(urls[index]))
        }
    }
}

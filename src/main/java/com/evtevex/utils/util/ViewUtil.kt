/*
 * Computes a view's rectangle in screen coordinates by adding its measured width and height to the
 * top-left corner reported by getLocationOnScreen; a null view yields an empty Rect.
 */
package com.evtevex.utils.util

import android.graphics.Rect
import android.view.View

/**
 * 视图相关设置
 */
object ViewUtil {

    /**
     * 获取view在屏幕内的位置
     */
    fun getViewRectOnScreen(view: View?): Rect {
        view ?: return Rect()
        val viewWidth = view.measuredWidth
        val viewHeight = view.measuredHeight
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + viewWidth, location[1] + viewHeight)
    }

}

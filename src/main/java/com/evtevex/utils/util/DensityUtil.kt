/*
 * Converts between pixels and density-independent pixels and reads screen, status bar and
 * navigation bar sizes from the resources of the application context taken from MyContentProvider.
 * Every getter recomputes on each access, so values follow configuration changes such as rotation.
 */
package com.evtevex.utils.util

import com.evtevex.utils.base.MyContentProvider.Companion.applicationContext

object DensityUtil {


    val widthInPx: Int
        get() = applicationContext.resources.displayMetrics.widthPixels


    val heightInPx: Int
        get() = applicationContext.resources.displayMetrics.heightPixels


    val widthInDp: Int
        get() = DensityUtil.px2dip(DensityUtil.widthInPx.toFloat())


    val heightInDp: Int
        get() = DensityUtil.px2dip(DensityUtil.heightInPx.toFloat())

    val statusBarHeight: Int
        get() {
            var height = 0
            val resourceId = applicationContext.resources.getIdentifier("status_bar_height", "dimen", "android")
            // getIdentifier returns 0 when the system dimen is not found, and height then stays 0.
            if (resourceId > 0) {
                height = applicationContext.resources.getDimensionPixelSize(resourceId)
            }
            return height
        }


    val navigationBarHeight: Int
        get() {
            //获取是否存在NavigationBar
            val hasMenuKey = applicationContext.resources.getIdentifier("config_showNavigationBar", "bool", "android")
            // A missing or false config_showNavigationBar flag returns 0 without looking up the
            // bar height.
            if (hasMenuKey != 0 && applicationContext.resources.getBoolean(hasMenuKey)) {
                val resourceId = applicationContext.resources.getIdentifier("navigation_bar_height", "dimen", "android")
                return applicationContext.resources.getDimensionPixelSize(resourceId)
            }
            return 0
        }


    fun px2dip(pxValue: Float): Int {
        val scale = applicationContext.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to nearest: 1080 px at density 2.75
        // gives 392.7 + 0.5, truncated to 393 dp.
        return (pxValue / scale + 0.5f).toInt()
    }


    fun dip2px(dpValue: Float): Int {
        val scale = applicationContext.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

}

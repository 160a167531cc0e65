/*
 * Builds styled TextView tags and their rounded backgrounds. Random colors come from
 * ColorUtil.hsb2rgb with hue AppConstants.TAG_HSB_1, saturation 0.35 and brightness 0.88, turned
 * into a "#" hex string. randomTagBgColor returns a fallback when that conversion fails, and
 * tvWordWrapData instead drops the tag. generateRandomTagView takes its colors from the bean and
 * combines them in a two-state StateListDrawable.
 */
package com.evtevex.utils.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.widget.TextView
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.R
import com.evtevex.utils.bean.IDNameBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.widget.WordWrapView
import okhttp3.internal.toHexString

/**
 * 视图初始化工具
 */
object ViewInitUtil {

    interface ClickListener {
        fun click(tv: TextView, content: String)
    }

    fun switchTagTvBackground(select: Boolean) {
    }

    /**
     * 生成指定颜色的GradientDrawable
     */
    fun generateGradientDrawable(color: String, radius: Float): GradientDrawable {
        // The random color set inside generateRandomGradientDrawable is overwritten on the next
        // line, so only the corner radius is kept from it.
        val drawable = generateRandomGradientDrawable(radius)
        // Color.parseColor throws IllegalArgumentException when color is not a valid color string.
        drawable.setColor(Color.parseColor(color))
        return drawable
    }

    /**
     * 生成随机渐变色GradientDrawable
     */
    fun generateRandomGradientDrawable(radius: Float): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.cornerRadius = radius
        val colorH = randomTagBgColor()
        drawable.setColor(Color.parseColor(colorH))
        return drawable
    }

    /**
     * 生成标签布局
     */
    fun generateRandomTagView(context: Context, selectBean: IDNameBean): TextView {
        val tvTag = TextView(context)
        // Every tag built here gets the same fixed resource id.
        tvTag.id = R.id.tag_id
        tvTag.textSize = 13f
        tvTag.setTextColor(Color.parseColor("#AFB6C4"))
        tvTag.text = selectBean.name
        tvTag.setPadding(e0_2.a(12f), e0_2.a(7f), e0_2.a(12f), e0_2.a(7f))

        //生成渐变背景色
        val defColor = selectBean.bgUnSelected
        val selectedColor = selectBean.bgSelected
        tvTag.background = generateTagSelector(defColor, selectedColor)
        tvTag.isSelected = selectBean.select

        return tvTag
    }

    /**
     * 生成标签--背景，字体色
     */
    fun generateTagSelector(defColor: String, selectedColor: String): StateListDrawable {
        //生成渐变色
        val selectedDrawable = GradientDrawable()
        // A 200 px radius gives pill-shaped ends to any tag under 400 px tall.
        selectedDrawable.cornerRadius = 200f
        selectedDrawable.setColor(Color.parseColor(selectedColor))

        //生成渐变色
        val defDrawable = GradientDrawable()
        defDrawable.cornerRadius = 200f
        defDrawable.setColor(Color.parseColor(defColor))

        // StateListDrawable uses the first entry that matches, so the empty state set must come
        // after the checked one; placed first, it would match every state and hide the selected
        // color.
        val sd = StateListDrawable()
        //选中
        sd.addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)
        //默认
        sd.addState(intArrayOf(), defDrawable)
        return sd
    }

    /**
     * 随机标签的背景色
     */
    fun randomTagBgColor(default: String = "#C6C6C6"): String {
        // The default gray is returned when hsb2rgb gives null or does not give exactly three
        // components.
        val rgb = ColorUtil.hsb2rgb(AppConstants.TAG_HSB_1, 0.35f, 0.88f) ?: return default
        if (rgb.size != 3) {
            return default
        }

        val r = rgb[0].toHexString().also { if (it.length == 1) "0$it" }
        val g = rgb[1].toHexString().also { if (it.length == 1) "0$it" }
        val b = rgb[2].toHexString().also { if (it.length == 1) "0$it" }

        val hexColor = "#" + r + g + b

        // Only a seven-character string, "#" plus two hex digits per channel, is returned; any
        // other length gives the default.
        if (hexColor.length != 7) {
            return default
        }

        return hexColor
    }

    /**
     * tv拼接展示
     */
    fun tvWordWrapData(wordWrapView: WordWrapView, data: String?, l: ClickListener? = null) {
        // Existing children are removed first, so repeated calls replace the tags instead of
        // adding to them.
        wordWrapView.removeAllViews()
        // Data is split on commas, so "a,b" gives two tags; when g0_2.g(data) is true, no tags are
        // created.
        val menuList = if (g0_2.g(data)) listOf() else data!!.split(",")
        for (menu in menuList) {
            val tv = TextView(wordWrapView.context)
            tv.textSize = 13f
            tv.setTextColor(Color.WHITE)
            tv.text = menu

            // A tag whose color cannot be built is skipped entirely, so the view can show fewer
            // tags than the split produced.
            val rgb = ColorUtil.hsb2rgb(AppConstants.TAG_HSB_1, 0.35f, 0.88f) ?: continue
            if (rgb.size != 3) {
                continue
            }

            val gdItem = GradientDrawable()
            val r = rgb[0].toHexString().also { if (it.length == 1) "0$it" }
            val g = rgb[1].toHexString().also { if (it.length == 1) "0$it" }
            val b = rgb[2].toHexString().also { if (it.length == 1) "0$it" }

            val hexColor = "#" + r + g + b

            //生成渐变背景色
            if (hexColor.length != 7) {
                continue
            }

            gdItem.setColor(Color.parseColor(hexColor))
            //设置背景圆角
            gdItem.cornerRadius = 200.toFloat()
            tv.background = gdItem

            // The listener receives the tapped view and its own segment text; with no listener, a
            // tap does nothing.
            tv.setOnClickListener {
                l?.click(tv, menu)
            }

            wordWrapView.addView(tv)
        }
    }

}

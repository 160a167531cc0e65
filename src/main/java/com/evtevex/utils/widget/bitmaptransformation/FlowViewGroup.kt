/*
 * Lays its visible children out left to right and starts a new row when the next child, margins
 * included, would pass the right padding edge. onMeasure and onLayout run the same wrap test, so
 * the measured size matches the positions given later. Both read child margins, which is why
 * generateLayoutParams returns MarginLayoutParams. addData fills the group with one inflated
 * TextView per string and keeps them in listView. A tap on any of them reports its index through
 * onClick and leaves only that view selected.
 */
package com.evtevex.utils.widget.bitmaptransformation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evtevex.utils.R

class FlowViewGroup : ViewGroup {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returning MarginLayoutParams makes the casts in onMeasure and onLayout hold for XML
     * children. TextViews from addData are inflated with a FlowViewGroup as root, so their params
     * come from here too.
     */
    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    /**
     * Example: 300 px wide with 10 px padding on each side leaves 280 px. Children 100, 120 and 90
     * wide put 220 on the first row; 220 + 90 = 310 > 280 wraps the third. maxLineWidth ends at
     * 220, and height is the tallest child of each row added together.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 声明宽和高的度量模式和尺寸的变量
        var widthMode: Int
        var heightMode: Int
        var widthSize: Int
        var heightSize: Int
        widthMode = MeasureSpec.getMode(widthMeasureSpec)
        widthSize = MeasureSpec.getSize(widthMeasureSpec)
        heightMode = MeasureSpec.getMode(heightMeasureSpec)
        heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val sizeWidth = widthSize
        val sizeHeight = heightSize
        // 子控件的个数
        val count = childCount
        // 声明宽和高
        var width: Int
        var height = 0
        // 声明最大的宽(一般不止一行，所以要取出最大的宽度变量的For循环比较返回)
        var maxLineWidth = 0
        // 声明行宽
        var lineWidth = 0
        // 声明行高
        var lineHeight = 0
        // A child wider than the usable width takes the wrap branch even as the first child,
        // adding a zero-height row, so it sits alone on its own row.
        for (i in 0 until count) {
            val child = getChildAt(i)
            if (child.visibility == GONE) {
                continue
            }
            // 测量每一个子控件
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            val cParams = child.layoutParams as MarginLayoutParams
            // 子控件宽和高，加上它们的外间距
            val childWidth = child.measuredWidth + cParams.leftMargin + cParams.rightMargin
            val childHeight = child.measuredHeight + cParams.topMargin + cParams.bottomMargin
            // 如果加上该子控件的宽度，大于可用的宽度
            if (lineWidth + childWidth > sizeWidth - paddingLeft - paddingRight) {
                // 对比下最大的那一段
                maxLineWidth = Math.max(maxLineWidth, lineWidth)
                // 把当前行的宽置为当前子控件的宽
                lineWidth = childWidth
                // 累加高
                height += lineHeight
                // 把行高置为子控件的高
                lineHeight = childHeight
            } else {
                // 如果加上该子控件的宽度，小于或等于可用的宽度
                // 就累加行宽
                lineWidth += childWidth
                // 求出当前行的最高高子控件的高
                lineHeight = Math.max(lineHeight, childHeight)
            }
        }
        // 最后一行：循环结束后把它的宽高累加
        //这里把最大行宽与当前行加起来的行宽对比下
        maxLineWidth = Math.max(maxLineWidth, lineWidth)
        // The last row never reaches the wrap branch, so it is added here; with no visible
        // children both stay 0 and only padding remains.
        height += lineHeight
        // 如果宽不是完全的度量模式，也就是EXACTLY模式，就用最大行宽加上内边距
        if (widthMode != MeasureSpec.EXACTLY) {
            width = maxLineWidth + paddingLeft + paddingRight
        } else {
            width = sizeWidth
        }
        // 如果高不是完全的度量模式，也就是EXACTLY模式，就用累加的高加上内边距
        if (heightMode != MeasureSpec.EXACTLY) {
            height = height + paddingTop + paddingBottom
        } else {
            height = sizeHeight
        }
        // 重要的设置宽和高
        setMeasuredDimension(width, height)
    }

    /**
     * The wrap test is onMeasure's shifted by the left padding, so rows break where they were
     * counted. The next row starts below the previous row's tallest child, margins included.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // 当前行的所有子View的集合
        var lineViews: MutableList<View> = ArrayList()
        // 获取总共有多少个子View
        val total = childCount
        // 可用的右边界
        val maxRight = width - paddingRight
        // 每一行的起始左坐标
        val startLeft = paddingLeft
        // 当前行的顶部坐标
        var top = paddingTop
        // 当前行已经占用到的横坐标
        var currentLeft = startLeft
        // 当前行最高的子View占用的高度(含外间距)
        var lastChildHeight = 0
        for (index in 0 until total) {
            val child = getChildAt(index)
            if (child.visibility == GONE) {
                continue
            }
            val childWidth = child.measuredWidth
            val childHeight = child.measuredHeight
            val lp = child.layoutParams as MarginLayoutParams
            val childTotalWidth = childWidth + lp.leftMargin + lp.rightMargin
            val childTotalHeight = childHeight + lp.topMargin + lp.bottomMargin
            val childLeft: Int
            // 如果现有宽度超过最大值，则需要换行
            if (currentLeft + childTotalWidth > maxRight) {
                // 换行后顶部下移上一行的高度
                top += lastChildHeight
                lastChildHeight = 0
                childLeft = lp.leftMargin + startLeft
                lineViews = ArrayList()
                currentLeft = childTotalWidth + startLeft
            } else {
                childLeft = lp.leftMargin + currentLeft
                currentLeft += childTotalWidth
            }
            // Rows align at their top edge; a shorter child is not centred within a taller row.
            val childTop = lp.topMargin + top
            lineViews.add(child)
            // 设置当前子View的位置
            child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight)
            lastChildHeight = Math.max(lastChildHeight, childTotalHeight)
        }
    }


    /**
     * The TextViews from addData in list order, so a click index maps straight to the view to
     * select.
     */
    private val listView: ArrayList<View> by lazy { ArrayList<View>() }

    var onClick: ((Int) -> Unit)? = null

    fun setOnClick2(onClick: (Int) -> Unit) {
        this.onClick = onClick
    }

    // 回调点击位置，并只选中被点击的那一项
    private fun onClick(position: Int) {
        // The callback runs before selection changes, so it still sees the previous selected
        // states.
        onClick?.invoke(position)
        listView.forEachIndexed { index, view ->
            view.isSelected = index == position
        }
    }

    /**
     * The previous items are removed before the null check, so a null flowViewGroup still drops
     * them. The views are inflated against flowViewGroup for their layout params but added to
     * this group.
     */
    fun addData(list: List<String?>, flowViewGroup: FlowViewGroup?) {
        listView.clear()
        removeAllViews()
        flowViewGroup ?: return
        // 给这列表添加数据
        repeat(list.size) { position ->
            val textView = LayoutInflater.from(context)
                .inflate(R.layout.layout_flow_viewgroup_item, flowViewGroup, false) as TextView
            textView.text = list[position]
            textView.setOnClickListener {
                onClick(position)
            }
            addView(textView)
            listView.add(textView)
        }
    }

}

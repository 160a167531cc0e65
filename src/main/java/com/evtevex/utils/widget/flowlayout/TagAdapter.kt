package com.evtevex.utils.widget.flowlayout

import android.view.View

/** The tags of a [TagFlowLayout]: one view per item of [datas], and its selection callbacks. */
abstract class TagAdapter<T>(private val datas: List<T>) {

    internal var onDataChanged: (() -> Unit)? = null

    val count: Int get() = datas.size

    fun getItem(position: Int): T = datas[position]

    /** Rebuilds the layout's tag views from the list as it is now. */
    fun notifyDataChanged() {
        onDataChanged?.invoke()
    }

    abstract fun getView(parent: FlowLayout?, position: Int, t: T?): View

    open fun onSelected(position: Int, view: View?) {}

    open fun unSelected(position: Int, view: View?) {}

    /** Whether the item starts out selected when the views are built. */
    open fun setSelected(position: Int, t: T?): Boolean = false
}

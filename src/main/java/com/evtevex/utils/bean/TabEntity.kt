/*
 * Wraps a tab label as a TabItem for a tab bar that shows only text.
 */
package com.evtevex.utils.bean

import tabs.TabItem

/**
 * 只有文字的 tab（礼物面板的分类）：内容为空，两个图标都是 0
 */
class TabEntity(private val tab: String?) : TabItem {
    override fun getTabContent(): String {
        return ""
    }

    override fun getTabTitle(): String {
        // A null label shows as an empty title instead of failing.
        return tab ?: ""
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }

    override fun getTabSelectedIcon(): Int {
        return 0
    }
}

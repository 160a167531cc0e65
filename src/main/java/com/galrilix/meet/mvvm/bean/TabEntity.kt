/*
 * Adapts a title string to TabItem: only the title carries data, the content is empty and both
 * icons return 0.
 */
package com.galrilix.meet.mvvm.bean

import tabs.TabItem

class TabEntity(private val tab: String) : TabItem {
    override fun getTabContent(): String {
        return ""
    }

    override fun getTabTitle(): String {
        return tab
    }

    override fun getTabUnselectedIcon(): Int {
        return 0
    }

    override fun getTabSelectedIcon(): Int {
        return 0
    }
}

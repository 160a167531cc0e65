package com.evtevex.utils.base

/**
 * A page that lists items and is told when its list may have become empty (after removals), so
 * it can switch to its empty state. The base pages show no separate empty view, so by default
 * there is nothing to switch.
 */
interface InterCommonBase {
    fun checkEmptyAndShowMultipleStatusView(data: List<*>?) {}
}

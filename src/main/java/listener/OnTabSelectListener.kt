package listener

/** Told when a tab of a tab bar (com.evtevex.tablayout) is selected or selected again. */
interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}

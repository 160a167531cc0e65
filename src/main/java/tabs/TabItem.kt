package tabs

/** One tab of a tab bar: its title, content and the icons for its two states. */
interface TabItem {
    fun getTabTitle(): String

    fun getTabContent(): String

    fun getTabSelectedIcon(): Int

    fun getTabUnselectedIcon(): Int
}

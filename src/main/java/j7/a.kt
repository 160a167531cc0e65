package j7

/** A tab's entry (title, icons) under its obfuscated name. */
typealias a = tabs.TabItem

package j7

/** The tab bars' select listener under its obfuscated name. */
typealias c = listener.OnTabSelectListener

// Stands in for the obfuscated hwangjr RxBus annotation names in package o2: b and Subscribe are
// @com.hwangjr.rxbus.annotation.Subscribe, c, c_2 and Tag are @com.hwangjr.rxbus.annotation.Tag.
// They are Kotlin type aliases (all their users are Kotlin), so the compiled methods carry the served
// rxbus 2.0.1 annotations themselves and RxBus's reflective finder registers them like any other.
package o2

typealias b = com.hwangjr.rxbus.annotation.Subscribe
typealias Subscribe = com.hwangjr.rxbus.annotation.Subscribe
typealias c = com.hwangjr.rxbus.annotation.Tag
typealias c_2 = com.hwangjr.rxbus.annotation.Tag
typealias Tag = com.hwangjr.rxbus.annotation.Tag

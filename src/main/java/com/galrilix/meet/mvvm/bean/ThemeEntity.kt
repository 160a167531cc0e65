/*
 * A theme; only checked and unReadCount are mutable, and tags and themeIcon may be null.
 */
package com.galrilix.meet.mvvm.bean

data class ThemeEntity(
    val appType: Int,
    val createTime: String,
    val id: Long,
    val status: Int,
    val tags: List<Int>?,
    val themeIcon: List<String>?,
    val themeName: String,
    var checked: Boolean,
    var unReadCount: Int
)

/*
 * Holds a list of ThemeEntity alongside a separate unReadCount of its own.
 */
package com.galrilix.meet.mvvm.bean

data class ThemesData(
    val themes: List<ThemeEntity>,
    val unReadCount: Int
)

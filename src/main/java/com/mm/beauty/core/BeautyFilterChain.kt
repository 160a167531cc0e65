/*
 * Builds a three-stage image filter pipeline and links it once, at construction. The header
 * texture input filter feeds the root group, which is created holding one c_2 filter, and the root
 * group feeds the end filter.
 */
package com.mm.beauty.core

import com.galravan.beauty.filter.basic.ModuleRootGroupFilter
import com.galravan.beauty.filter.basic.ModulesEndFilter
import com.galravan.beauty.filter.basic.input.HeaderTextureInputFilter
import project.android.imageprocessing.filter.c_2

/**
 * 滤镜链：headerTextureInputFilter -> rootGroup -> modulesEndFilter
 */
class BeautyFilterChain {
    private val headerTextureInputFilterLazy =
        lazy { HeaderTextureInputFilter() }
    private val rootGroupLazy = lazy {
        ModuleRootGroupFilter(listOf(c_2()))
    }
    private val modulesEndFilterLazy = lazy {
        ModulesEndFilter()
    }

    val headerTextureInputFilter:
            HeaderTextureInputFilter by headerTextureInputFilterLazy
    val rootGroup by rootGroupLazy
    val modulesEndFilter by modulesEndFilterLazy

    /**
     * Reading each property here forces its lazy value, so all three stages exist as soon as
     * construction ends.
     */
    init {
        headerTextureInputFilter.addTarget(rootGroup)
        rootGroup.addTarget(modulesEndFilter)
    }
}

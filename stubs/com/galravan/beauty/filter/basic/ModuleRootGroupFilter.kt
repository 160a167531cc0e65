// Stands in for the beauty SDK's (MMBeautyKit; not in this build) root filter group of the beauty
// modules: the texture runs through its filters in order (no GL work is done).
package com.galravan.beauty.filter.basic

import project.android.imageprocessing.filter.a
import project.android.imageprocessing.filter.c_2

class ModuleRootGroupFilter(private val filters: List<c_2>) : c_2() {
    init {
        for (i in 0 until filters.size - 1) filters[i].addTarget(filters[i + 1])
    }

    override fun newTextureReady(texture: Int, source: a, newData: Boolean) {
        if (filters.isEmpty()) {
            super.newTextureReady(texture, source, newData)
            return
        }
        filters.first().newTextureReady(texture, source, newData)
        val last = filters.last()
        texture_in = last.texture_in
        width = last.width
        height = last.height
        drawFrame()
    }
}

// Stands in for the beauty SDK's beauty panel (com.galravan.extension.ui; not in this build): the
// hooks the app gives it for its items.
package com.galravan.extension.ui

import android.util.ArrayMap
import com.galravan.config_type.BeautyData
import com.galravan.config_type.OneKeyBeautyType

class BeautyPanelFragment {
    var hasLastCache: () -> Boolean = { false }
        private set
    var changeByOneKey: (OneKeyBeautyType) -> ArrayMap<Int, Float> = { ArrayMap() }
        private set
    var initEffect: (OneKeyBeautyType) -> Unit = {}
        private set
    var prepareInLevel1: (BeautyData) -> Unit = {}
        private set
    var renderInLevel1: (BeautyData) -> Unit = {}
        private set
    var clearInLevel1: (BeautyData) -> Unit = {}
        private set
    var seekBarRender: (BeautyData) -> Unit = {}
        private set
    var resetOneKeyBeauty: (OneKeyBeautyType) -> Unit = {}
        private set
    var resetBeauty: (BeautyData) -> Unit = {}
        private set

    fun setHasLastCache(f: () -> Boolean) { hasLastCache = f }
    fun setChangeBeautyAndMicroByRenderOneKeyBeauty(f: (OneKeyBeautyType) -> ArrayMap<Int, Float>) { changeByOneKey = f }
    fun setInitEffect(f: (OneKeyBeautyType) -> Unit) { initEffect = f }
    fun setPrepareInLevel1(f: (BeautyData) -> Unit) { prepareInLevel1 = f }
    fun setRenderInLevel1(f: (BeautyData) -> Unit) { renderInLevel1 = f }
    fun setClearInLevel1(f: (BeautyData) -> Unit) { clearInLevel1 = f }
    fun setBeautySeekBarRender(f: (BeautyData) -> Unit) { seekBarRender = f }
    fun setResetOneKeyBeauty(f: (OneKeyBeautyType) -> Unit) { resetOneKeyBeauty = f }
    fun setResetBeauty(f: (BeautyData) -> Unit) { resetBeauty = f }
}

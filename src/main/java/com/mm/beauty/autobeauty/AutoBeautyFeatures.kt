package com.mm.beauty.autobeauty

import app.beauty.feature.BeautyFeatureMap
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.mm.beauty.keymap.BeautyTypeMap

/** Whether the licence enables the engine feature of a beauty parameter. */
fun BeautyFeatureMap.isFeatureAvailable(type: SimpleBeautyType): Boolean = isSupported(type)

/** The SDK key of each beauty parameter. */
fun BeautyTypeMap.getIdMap(): HashMap<SimpleBeautyType, String> = map

// Stands in for com.mm.beauty.h.b, the beauty SDK's (MMBeautyKit; not in this build)
// obfuscated holder of its basic beauty feature ids.
package com.mm.beauty.h

import com.mm.beauty.core.BeautyFeatureId

object b {
    @JvmField
    val FEATURE_BEAUTY_BIGEYE = BeautyFeatureId.FEATURE_BEAUTY_BIGEYE

    @JvmField
    val FEATURE_BEAUTY_RUDDY = BeautyFeatureId.FEATURE_BEAUTY_RUDDY

    @JvmField
    val FEATURE_BEAUTY_SHARPEN = BeautyFeatureId.FEATURE_BEAUTY_SHARPEN

    @JvmField
    val FEATURE_BEAUTY_SMOOTH = BeautyFeatureId.FEATURE_BEAUTY_SMOOTH

    @JvmField
    val FEATURE_BEAUTY_THINFACE = BeautyFeatureId.FEATURE_BEAUTY_THINFACE

    @JvmField
    val FEATURE_BEAUTY_WHITEN = BeautyFeatureId.FEATURE_BEAUTY_WHITEN
}

// Stands in for com.mm.beauty.h.d, the beauty SDK's (MMBeautyKit; not in this build)
// obfuscated holder of its face-shaping (micro) feature ids.
package com.mm.beauty.h

import com.mm.beauty.core.BeautyFeatureId

object d {
    @JvmField
    val FEATURE_MICRO_CHEEKBONEWIDTH = BeautyFeatureId.FEATURE_MICRO_CHEEKBONEWIDTH

    @JvmField
    val FEATURE_MICRO_CHINLENGTH = BeautyFeatureId.FEATURE_MICRO_CHINLENGTH

    @JvmField
    val FEATURE_MICRO_EYEBRIGHTEN = BeautyFeatureId.FEATURE_MICRO_EYEBRIGHTEN

    @JvmField
    val FEATURE_MICRO_EYEDISTANCE = BeautyFeatureId.FEATURE_MICRO_EYEDISTANCE

    @JvmField
    val FEATURE_MICRO_EYEHEIGHT = BeautyFeatureId.FEATURE_MICRO_EYEHEIGHT

    @JvmField
    val FEATURE_MICRO_EYETILT = BeautyFeatureId.FEATURE_MICRO_EYETILT

    @JvmField
    val FEATURE_MICRO_FACEWIDTH = BeautyFeatureId.FEATURE_MICRO_FACEWIDTH

    @JvmField
    val FEATURE_MICRO_FOREHEAD = BeautyFeatureId.FEATURE_MICRO_FOREHEAD

    @JvmField
    val FEATURE_MICRO_JAWSHAP = BeautyFeatureId.FEATURE_MICRO_JAWSHAP

    @JvmField
    val FEATURE_MICRO_JAW_WIDTH = BeautyFeatureId.FEATURE_MICRO_JAW_WIDTH

    @JvmField
    val FEATURE_MICRO_LTHICKNESS = BeautyFeatureId.FEATURE_MICRO_LTHICKNESS

    @JvmField
    val FEATURE_MICRO_MOUTHSIZE = BeautyFeatureId.FEATURE_MICRO_MOUTHSIZE

    @JvmField
    val FEATURE_MICRO_NASOLABIAFOLDASEA = BeautyFeatureId.FEATURE_MICRO_NASOLABIAFOLDASEA

    @JvmField
    val FEATURE_MICRO_NOSELIFT = BeautyFeatureId.FEATURE_MICRO_NOSELIFT

    @JvmField
    val FEATURE_MICRO_NOSERIDGEWIDTH = BeautyFeatureId.FEATURE_MICRO_NOSERIDGEWIDTH

    @JvmField
    val FEATURE_MICRO_NOSESIZE = BeautyFeatureId.FEATURE_MICRO_NOSESIZE

    @JvmField
    val FEATURE_MICRO_NOSETIPZISE = BeautyFeatureId.FEATURE_MICRO_NOSETIPZISE

    @JvmField
    val FEATURE_MICRO_NOSEWIDTH = BeautyFeatureId.FEATURE_MICRO_NOSEWIDTH

    @JvmField
    val FEATURE_MICRO_SHORTENFACE = BeautyFeatureId.FEATURE_MICRO_SHORTENFACE

    @JvmField
    val FEATURE_MICRO_SKIN_SMOOTHING_EYES = BeautyFeatureId.FEATURE_MICRO_SKIN_SMOOTHING_EYES

    @JvmField
    val FEATURE_MICRO_TEETHWHITEN = BeautyFeatureId.FEATURE_MICRO_TEETHWHITEN
}

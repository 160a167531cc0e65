/*
 * Maps each SimpleBeautyType to a feature constant from the com.mm.beauty library and answers
 * whether a type can be used, by checking that its constant exists and passing it to
 * com.mm.beauty.h.f_2.d.f. The table is built once in the constructor and only read afterwards.
 * Keys are enum values, not the type strings BeautyRangeChecker uses. SHARPEN appears here but has
 * no entry there, so it is never range-checked.
 */
package app.beauty.feature

import app.beauty.model.BeautyBaseFeature
import com.galravan.beauty.module.beauty.SimpleBeautyType

class BeautyFeatureMap : BeautyBaseFeature() {
    /**
     * Values are typed Any because they come from two constant holders, h.b and h.d. isSupported
     * passes them on without inspecting their type.
     */
    val entries = HashMap<SimpleBeautyType, Any>()

    init {
        // Constants from com.mm.beauty.h.b cover these first six types.
        entries[com.galravan.beauty.module.beauty.SimpleBeautyType.BIG_EYE] = com.mm.beauty.h.b.FEATURE_BEAUTY_BIGEYE
        entries[com.galravan.beauty.module.beauty.SimpleBeautyType.SKIN_WHITENING] = com.mm.beauty.h.b.FEATURE_BEAUTY_WHITEN
        entries[com.galravan.beauty.module.beauty.SimpleBeautyType.SKIN_SMOOTH] = com.mm.beauty.h.b.FEATURE_BEAUTY_SMOOTH
        entries[com.galravan.beauty.module.beauty.SimpleBeautyType.RUDDY] = com.mm.beauty.h.b.FEATURE_BEAUTY_RUDDY
        entries[com.galravan.beauty.module.beauty.SimpleBeautyType.THIN_FACE] = com.mm.beauty.h.b.FEATURE_BEAUTY_THINFACE
        entries[com.galravan.beauty.module.beauty.SimpleBeautyType.SHARPEN] = com.mm.beauty.h.b.FEATURE_BEAUTY_SHARPEN

        // The remaining types take constants from com.mm.beauty.h.d. Each key is assigned only
        // once, so no mapping overwrites another.
        entries[com.galravan.beauty.module.beauty.SimpleBeautyType.NOSE_WIDTH] = com.mm.beauty.h.d.FEATURE_MICRO_NOSEWIDTH
        entries[SimpleBeautyType.FACE_WIDTH] = com.mm.beauty.h.d.FEATURE_MICRO_FACEWIDTH
        entries[SimpleBeautyType.JAW_SHAPE] = com.mm.beauty.h.d.FEATURE_MICRO_JAWSHAP
        entries[SimpleBeautyType.CHIN_LENGTH] = com.mm.beauty.h.d.FEATURE_MICRO_CHINLENGTH
        entries[SimpleBeautyType.FOREHEAD] = com.mm.beauty.h.d.FEATURE_MICRO_FOREHEAD
        entries[SimpleBeautyType.SHORTEN_FACE] = com.mm.beauty.h.d.FEATURE_MICRO_SHORTENFACE
        entries[SimpleBeautyType.NASOLABIAL_FOLDS] = com.mm.beauty.h.d.FEATURE_MICRO_NASOLABIAFOLDASEA
        entries[SimpleBeautyType.EYE_TILT] = com.mm.beauty.h.d.FEATURE_MICRO_EYETILT
        entries[SimpleBeautyType.EYE_DISTANCE] = com.mm.beauty.h.d.FEATURE_MICRO_EYEDISTANCE
        entries[SimpleBeautyType.SKIN_SMOOTHING_EYES] = com.mm.beauty.h.d.FEATURE_MICRO_SKIN_SMOOTHING_EYES
        entries[SimpleBeautyType.EYE_HEIGHT] = com.mm.beauty.h.d.FEATURE_MICRO_EYEHEIGHT
        entries[SimpleBeautyType.NOSE_SIZE] = com.mm.beauty.h.d.FEATURE_MICRO_NOSESIZE
        entries[SimpleBeautyType.NOSE_LIFT] = com.mm.beauty.h.d.FEATURE_MICRO_NOSELIFT
        entries[SimpleBeautyType.NOSE_RIDGE_WIDTH] = com.mm.beauty.h.d.FEATURE_MICRO_NOSERIDGEWIDTH
        entries[SimpleBeautyType.NOSE_TIP_SIZE] = com.mm.beauty.h.d.FEATURE_MICRO_NOSETIPZISE
        entries[SimpleBeautyType.LIP_THICKNESS] = com.mm.beauty.h.d.FEATURE_MICRO_LTHICKNESS
        entries[SimpleBeautyType.MOUTH_SIZE] = com.mm.beauty.h.d.FEATURE_MICRO_MOUTHSIZE
        entries[SimpleBeautyType.JAW_WIDTH] = com.mm.beauty.h.d.FEATURE_MICRO_JAW_WIDTH
        entries[SimpleBeautyType.CHEEKBONE_WIDTH] = com.mm.beauty.h.d.FEATURE_MICRO_CHEEKBONEWIDTH
        entries[SimpleBeautyType.TEETH_WHITE] = com.mm.beauty.h.d.FEATURE_MICRO_TEETHWHITEN
        entries[SimpleBeautyType.EYE_BRIGHT] = com.mm.beauty.h.d.FEATURE_MICRO_EYEBRIGHTEN
    }

    // Types without a mapped engine feature are reported as unsupported
    fun isSupported(id: com.galravan.beauty.module.beauty.SimpleBeautyType): Boolean {
        // A type that is never put in the map gives null here.
        val feature = entries[id]
        // The && short-circuits, so the library call runs only for mapped types and never receives
        // null. A mapped type is supported only if that call also returns true.
        return feature != null && com.mm.beauty.h.f_2.d.f(feature)
    }
}

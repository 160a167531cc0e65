/*
 * Keeps a per-instance table from SimpleBeautyType values to the string keys for those beauty
 * adjustments, filled with 27 entries at construction. Types not listed return null from map[...].
 * Because map is a public mutable HashMap, callers can add or replace entries after construction.
 */
package com.mm.beauty.keymap

import com.galravan.beauty.module.beauty.SimpleBeautyType

//美颜分类
class BeautyTypeMap {
    private val mapLazy = lazy { HashMap<SimpleBeautyType, String>() }
    val map by mapLazy

    init {
        // Keys are plain strings that do not always follow the enum names; for example,
        // SKIN_SMOOTHING_EYES maps to "remove_pouch". Consumers therefore need to look keys up
        // here rather than derive them from the type name.
        map[SimpleBeautyType.SHARPEN] = "skin_sharpen"
        map[SimpleBeautyType.BIG_EYE] = "big_eye"
        map[SimpleBeautyType.RUDDY] = "skin_ruddy"
        map[SimpleBeautyType.SKIN_WHITENING] = "skin_whitening"
        map[SimpleBeautyType.TEETH_WHITE] = "teeth_whiten"

        map[SimpleBeautyType.JAW_SHAPE] = "jaw_shape"
        map[SimpleBeautyType.CHEEKBONE_WIDTH] = "cheekbone_width"
        map[SimpleBeautyType.CHIN_LENGTH] = "chin_length"
        map[SimpleBeautyType.EYE_BRIGHT] = "eye_brighten"
        map[SimpleBeautyType.EYE_DISTANCE] = "eye_distance"
        map[SimpleBeautyType.EYE_HEIGHT] = "eye_height"
        map[SimpleBeautyType.EYE_TILT] = "eye_tilt"
        map[SimpleBeautyType.FACE_WIDTH] = "face_width"
        map[SimpleBeautyType.FOREHEAD] = "forehead"
        map[SimpleBeautyType.JAW_WIDTH] = "jaw_width"
        map[SimpleBeautyType.LIP_THICKNESS] = "lip_thickness"
        map[SimpleBeautyType.MOUTH_SIZE] = "mouth_size"
        map[SimpleBeautyType.NASOLABIAL_FOLDS] = "remove_nasolabial_floads"
        map[SimpleBeautyType.NOSE_LIFT] = "nose_lift"
        map[SimpleBeautyType.NOSE_RIDGE_WIDTH] = "nose_ridge_width"
        map[SimpleBeautyType.NOSE_SIZE] = "nose_size"
        map[SimpleBeautyType.NOSE_TIP_SIZE] = "nose_tip_size"
        map[SimpleBeautyType.NOSE_WIDTH] = "nose_width"
        map[SimpleBeautyType.SHORTEN_FACE] = "shorten_face"
        map[SimpleBeautyType.SKIN_SMOOTH] = "skin_smooth"
        map[SimpleBeautyType.SKIN_SMOOTHING_EYES] = "remove_pouch"
        map[SimpleBeautyType.THIN_FACE] = "thin_face"
    }

}

// Stands in for the beauty SDK's (MMBeautyKit, native, licensed; not in this build) simple beauty
// parameters, each with its parameter name.
package com.galravan.beauty.module.beauty

enum class SimpleBeautyType(val type: String) {
    SKIN_SMOOTH("skin_smooth"),
    SKIN_WHITENING("skin_whitening"),
    RUDDY("skin_ruddy"),
    SHARPEN("skin_sharpen"),
    BIG_EYE("big_eye"),
    THIN_FACE("thin_face"),
    FACE_WIDTH("face_width"),
    JAW_SHAPE("jaw_shape"),
    SHORTEN_FACE("shorten_face"),
    FOREHEAD("forehead"),
    CHIN_LENGTH("chin_length"),
    CHEEKBONE_WIDTH("cheekbone_width"),
    JAW_WIDTH("jaw_width"),
    NOSE_WIDTH("nose_width"),
    NOSE_LIFT("nose_lift"),
    NOSE_SIZE("nose_size"),
    NOSE_RIDGE_WIDTH("nose_ridge_width"),
    NOSE_TIP_SIZE("nose_tip_size"),
    EYE_TILT("eye_tilt"),
    EYE_DISTANCE("eye_distance"),
    EYE_HEIGHT("eye_height"),
    LIP_THICKNESS("lip_thickness"),
    MOUTH_SIZE("mouth_size"),
    NASOLABIAL_FOLDS("remove_nasolabial_floads"),
    SKIN_SMOOTHING_EYES("remove_pouch"),
    EYE_BRIGHT("eye_brighten"),
    TEETH_WHITE("teeth_whiten")
}

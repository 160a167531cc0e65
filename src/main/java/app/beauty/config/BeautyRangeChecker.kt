/*
 * Holds suggested numeric bounds for beauty and makeup parameters, keyed by each type's string,
 * and warns through the Android log when a value falls outside them. The constructor builds the
 * table once from a fixed list, and checkRange only reads it afterwards, so one instance can be
 * queried for every setting. Types with no entry are never checked.
 */
package app.beauty.config

class BeautyRangeChecker {
    /**
     * Keyed by ParamRange.type and filled only in init; a later entry with the same type string
     * would replace an earlier one.
     */
    val entries = HashMap<String, ParamRange>()

    /**
     * Bounds are whole numbers and inclusive, so a value equal to min or max passes.
     */
    class ParamRange(val type: String, val min: Int, val max: Int)

    init {
        // Tone and slimming types run 0..1, while shape types such as JAW_SHAPE or NOSE_SIZE allow
        // negative values down to -1. MakeupType strings share this table with SimpleBeautyType
        // strings.
        val ranges = arrayOf(
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.RUDDY.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.SKIN_WHITENING.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.SKIN_SMOOTH.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.BIG_EYE.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.THIN_FACE.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.FACE_WIDTH.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.SHORTEN_FACE.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.EYE_HEIGHT.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.NASOLABIAL_FOLDS.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.SKIN_SMOOTHING_EYES.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.JAW_SHAPE.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.CHIN_LENGTH.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.FOREHEAD.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.EYE_TILT.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.EYE_DISTANCE.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.NOSE_LIFT.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.NOSE_SIZE.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.NOSE_WIDTH.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.NOSE_RIDGE_WIDTH.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.NOSE_TIP_SIZE.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.LIP_THICKNESS.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.MOUTH_SIZE.type, -1, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.EYE_BRIGHT.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.TEETH_WHITE.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.CHEEKBONE_WIDTH.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.SimpleBeautyType.JAW_WIDTH.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.MakeupType.MAKEUP_BLUSH.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.MakeupType.MAKEUP_EYEBOW.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.MakeupType.MAKEUP_EYESHADOW.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.MakeupType.MAKEUP_LIP.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.MakeupType.MAKEUP_FACIAL.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.MakeupType.MAKEUP_PUPIL.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.MakeupType.MAKEUP_STYLE.type, 0, 1),
            ParamRange(com.galravan.beauty.module.beauty.MakeupType.MAKEUP_LUT.type, 0, 1)
        )
        for (range in ranges) {
            entries[range.type] = range
        }
    }

    // Only logs a warning; out-of-range values are not rejected
    fun checkRange(type: String, value: Float) {
        // An unknown type yields null here, and the check below is skipped without any message.
        val range = entries[type]
        // The Float is compared directly against the Int bounds. Example: JAW_SHAPE set to 1.5
        // exceeds max 1 and is logged, while 0.5 or -1.0 pass. A NaN value fails both comparisons
        // and so is never logged.
        if (range != null && (value < range.min || value > range.max)) {
            // Logged at error level under the BeautySdk tag, naming the type, the suggested bounds
            // and the current value; nothing is returned or thrown.
            android.util.Log.e("BeautySdk", "${range.type}设置值超出范围:建议范围(${range.min},${range.max}),当前设置值：${value}")
        }
    }
}

// Stands in for the beauty SDK's (MMBeautyKit; not in this build) makeup parameters.
package com.galravan.beauty.module.beauty

enum class MakeupType(val type: String) {
    MAKEUP_BLUSH("makeup_blush"),
    MAKEUP_EYEBOW("makeup_eyebow"),
    MAKEUP_EYESHADOW("makeup_eyeshadow"),
    MAKEUP_LIP("makeup_lip"),
    MAKEUP_FACIAL("makeup_facial"),
    MAKEUP_PUPIL("makeup_pupil"),
    MAKEUP_STYLE("makeup_style"),
    MAKEUP_LUT("makeup_lut")
}

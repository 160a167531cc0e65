// Stands in for the beauty SDK's (MMBeautyKit; not in this build) licensed hand features, each
// with the id its native licence library checks.
package com.mm.beauty.core

enum class HandFeature(val value: Int) {
    FEATURE_HAND_DETECT(1)
}

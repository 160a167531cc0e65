// Stands in for the beauty SDK's (MMBeautyKit; not in this build) licensed body features, each
// with the id its native licence library checks.
package com.mm.beauty.core

enum class BodyFeature(val value: Int) {
    FEATURE_BODY_DETECT(1)
}

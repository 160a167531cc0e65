// Stands in for the beauty SDK's (MMBeautyKit; not in this build) one-key beauty styles.
package com.galravan.beauty.module.beauty

enum class AutoBeautyType {
    AUTOBEAUTY_NULL,
    AUTOBEAUTY_NATURAL,
    AUTOBEAUTY_CUTE,
    AUTOBEAUTY_GODDESS,
    AUTOBEAUTY_PUREWHITE
}

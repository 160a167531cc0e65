// Stands in for com.mm.beauty.h.f_2, the beauty SDK's (MMBeautyKit; not in this build)
// obfuscated feature switch: f(feature) tells whether the licence enables a feature (d is its
// shared instance).
package com.mm.beauty.h

import com.mm.beauty.core.GestureFeatureChecker

class f_2 private constructor() {
    fun f(feature: Any): Boolean = GestureFeatureChecker.isFeatureSupported(feature)

    companion object {
        @JvmField
        val d = f_2()
    }
}

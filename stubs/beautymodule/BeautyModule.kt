// Stands in for the beauty SDK's (MMBeautyKit; native, licensed; not in this build) beauty module
// as its render engine exposes it: one-key styles, whitening and ruddy styles, single values.
package beautymodule

import com.galravan.beauty.filter.BeautyType
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.SimpleBeautyType

abstract class BeautyModule {
    /** The values a one-key style sets, or null for an unknown style. */
    abstract fun getAutoBeautyValues(type: AutoBeautyType): Map<SimpleBeautyType, Float>?

    abstract fun setAutoBeautyType(type: AutoBeautyType)

    abstract fun setBeautyValue(type: SimpleBeautyType, value: Float)

    open fun setWhiteType(whiteType: BeautyType.WHITETYPE) {}

    open fun setRuddyType(ruddyType: BeautyType.RUDDYTYPE) {}
}

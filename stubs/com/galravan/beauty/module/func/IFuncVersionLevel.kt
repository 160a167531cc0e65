// Stands in for the beauty SDK's (MMBeautyKit; not in this build) function level: which models a
// level loads and whether the 3D engine is on. The defaults load nothing and turn nothing on.
package com.galravan.beauty.module.func

import model.IcvModelSetter

abstract class IFuncVersionLevel {
    open fun applyModels(fa: HashMap<String, String>, icvModelSetter: IcvModelSetter) {}

    open fun getModelKeys(): Array<String> = arrayOf()

    open fun isOptional(): Boolean = true

    open fun isEnabledByDefault(): Boolean = false

    open fun isXEngineEnabled(): Boolean = false
}

/*
 * Picks one IFuncVersionLevel implementation by comparing the constant 15 with three mutable level
 * thresholds, then forwards every interface call to it. The choice is made on the first read of
 * FUNC_VERSION_LEVEL_IMPL and kept, so later changes to the thresholds have no effect.
 */
package com.mm.beauty.core

import com.galravan.beauty.module.func.FuncVersionLevelImpl_HighLevel
import com.galravan.beauty.module.func.FuncVersionLevelImpl_LowLevel
import com.galravan.beauty.module.func.FuncVersionLevelImpl_MidLevel
import com.galravan.beauty.module.func.IFuncVersionLevel
import app.beauty.model.NoOpModelStrategy
import model.IcvModelSetter

/**
 * 按功能等级选择 IFuncVersionLevel 实现并代理调用
 */
object FuncVersionSelector : IFuncVersionLevel() {

    private val funcVersionLevelImplLazy = lazy {
        // 当前等级 15 与各等级比较，选择对应实现
        when (15) {
            sFuncLevelLow -> FuncVersionLevelImpl_LowLevel()
            sFuncLevelMid -> FuncVersionLevelImpl_MidLevel()
            sFuncLevelHigh -> FuncVersionLevelImpl_HighLevel()
            else -> NoOpModelStrategy()
        }
    }

    @JvmField
    var sFuncLevelLow: Int = 14

    @JvmField
    var sFuncLevelMid: Int = 15

    @JvmField
    var sFuncLevelHigh: Int = 16

    val FUNC_VERSION_LEVEL_IMPL: IFuncVersionLevel by funcVersionLevelImplLazy

    @JvmField
    var cachedFeatureNames: Array<String>? = null

    override fun applyModels(
        fa: HashMap<String, String>,
        icvModelSetter: IcvModelSetter
    ) {
        FUNC_VERSION_LEVEL_IMPL.applyModels(fa, icvModelSetter)
    }

    override fun getModelKeys(): Array<String> {
        // The first call stores the delegate's keys and later calls return that same array. A
        // non-null value assigned to cachedFeatureNames beforehand is returned without asking the
        // delegate.
        if (null == cachedFeatureNames) {
            cachedFeatureNames = FUNC_VERSION_LEVEL_IMPL.getModelKeys()
        }
        return cachedFeatureNames!!
    }

    override fun isOptional(): Boolean =
        FUNC_VERSION_LEVEL_IMPL.isOptional()

    override fun isEnabledByDefault(): Boolean =
        FUNC_VERSION_LEVEL_IMPL.isEnabledByDefault()

}

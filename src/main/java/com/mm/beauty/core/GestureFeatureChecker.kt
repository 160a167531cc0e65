/*
 * Answers whether face, body, hand and gesture-trigger features, and body or hand detection, are
 * allowed, by asking a lazily created FileUtils about its authInfo. Every check first requires
 * fileUtils.isReady() and returns false otherwise. It then passes the feature's value to the
 * matching FileUtils method. The object also holds a table from gesture names to GestureTrigger
 * entries, filled once when the object is initialised.
 */
package com.mm.beauty.core

import com.galravan.beauty.auth.FileUtils

object GestureFeatureChecker {

    private val fileUtilsLazy = lazy { FileUtils() }

    /**
     * 支持的美妆手势Map
     */
    private val supportGestureMapLazy = lazy { HashMap<String, GestureTrigger>() }
    val fileUtils by fileUtilsLazy
    val supportGestureMap by supportGestureMapLazy

    /**
     * Thirteen names are registered. Any other name, including one that differs only in case,
     * returns null, because HashMap keys are matched exactly.
     */
    init {
        supportGestureMap["heart"] = GestureTrigger.FEATURE_TRIGGER_HEART
        supportGestureMap["fingerheart"] = GestureTrigger.FEATURE_TRIGGER_FINGERHEART
        supportGestureMap["five"] = GestureTrigger.FEATURE_TRIGGER_FIVE
        supportGestureMap["yeah"] = GestureTrigger.FEATURE_TRIGGER_YEAH
        supportGestureMap["one"] = GestureTrigger.FEATURE_TRIGGER_ONE
        supportGestureMap["baoquan"] = GestureTrigger.FEATURE_TRIGGER_BAOQUAN
        supportGestureMap["bainian"] = GestureTrigger.FEATURE_TRIGGER_BAINIAN
        supportGestureMap["eight"] = GestureTrigger.FEATURE_TRIGGER_EIGHT
        supportGestureMap["zan"] = GestureTrigger.FEATURE_TRIGGER_ZAN
        supportGestureMap["fist"] = GestureTrigger.FEATURE_TRIGGER_FIST
        supportGestureMap["ok"] = GestureTrigger.FEATURE_TRIGGER_OK
        supportGestureMap["call"] = GestureTrigger.FEATURE_TRIGGER_CALL
        supportGestureMap["rock"] = GestureTrigger.FEATURE_TRIGGER_ROCK
    }

    fun isFaceFeatureSupported(feature: BeautyFeatureId): Boolean {
        if (!fileUtils.isReady()) {
            return false
        }
        return fileUtils.isFaceFeatureEnabled(fileUtils.authInfo, feature.value)
    }

    fun isBodyFeatureSupported(feature: BodyFeature): Boolean {
        if (!fileUtils.isReady()) {
            return false
        }
        return fileUtils.isBodyFeatureEnabled(fileUtils.authInfo, feature.value)
    }

    fun isHandFeatureSupported(feature: HandFeature): Boolean {
        if (!fileUtils.isReady()) {
            return false
        }
        return fileUtils.isHandFeatureEnabled(fileUtils.authInfo, feature.value)
    }

    fun isGestureTriggerSupported(feature: GestureTrigger): Boolean {
        if (!fileUtils.isReady()) {
            return false
        }
        return fileUtils.isGestureTriggerEnabled(fileUtils.authInfo, feature.value)
    }

    /**
     * Dispatches on the runtime type. A GestureTrigger or any other value falls to the else branch
     * and yields false, so gesture triggers must go through isGestureTriggerSupported.
     */
    fun isFeatureSupported(value: Any): Boolean {
        return when {
            value is BeautyFeatureId -> isFaceFeatureSupported(value)
            value is HandFeature -> isHandFeatureSupported(value)
            value is BodyFeature -> isBodyFeatureSupported(value)
            else -> false
        }
    }

    /**
     * Unlike the per-feature checks, this needs readiness plus a valid authInfo, not any
     * particular feature.
     */
    fun isFileUtilsReady(): Boolean {
        if (!fileUtils.isReady()) {
            return false
        }
        return fileUtils.isAuthValid(fileUtils.authInfo)
    }

    /**
     * Reports whether the authorisation enables body detection as a whole, separate from the
     * individual body features checked above.
     */
    fun isBodyDetectAvailable(): Boolean {
        if (!fileUtils.isReady()) {
            return false
        }
        return fileUtils.isBodyDetectEnabled(fileUtils.authInfo)
    }

    fun isHandDetectAvailable(): Boolean {
        if (!fileUtils.isReady()) {
            return false
        }
        return fileUtils.isHandDetectEnabled(fileUtils.authInfo)
    }

}

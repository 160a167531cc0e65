package com.mm.beauty.core

import com.galravan.beauty.auth.FileUtils

/*
 * What the feature checker asks of the licence file (FileUtils). The licensed features are read
 * from the verified licence by the SDK's native licence library; the checker asks only once the
 * licence is ready. This build has no native licence library, so the licence is never ready and
 * no feature is enabled.
 */

fun FileUtils.isReady(): Boolean = isReady

/** The handle of the verified licence. */
val FileUtils.authInfo: Long
    get() = fileHandler

fun FileUtils.isFaceFeatureEnabled(authInfo: Long, feature: Int): Boolean = false

fun FileUtils.isBodyFeatureEnabled(authInfo: Long, feature: Int): Boolean = false

fun FileUtils.isHandFeatureEnabled(authInfo: Long, feature: Int): Boolean = false

fun FileUtils.isGestureTriggerEnabled(authInfo: Long, feature: Int): Boolean = false

fun FileUtils.isAuthValid(authInfo: Long): Boolean = false

fun FileUtils.isBodyDetectEnabled(authInfo: Long): Boolean = false

fun FileUtils.isHandDetectEnabled(authInfo: Long): Boolean = false

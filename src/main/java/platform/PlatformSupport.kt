package platform

import kotlin.random.Random

/**
 * Platform hooks that a platform-specific subclass overrides: how one throwable is attached to
 * another, and which random source is the default.
 */
open class PlatformSupport {

    /** The base platform has no way to attach [exception] to [cause], so it drops it. */
    open fun suppress(cause: Throwable, exception: Throwable) {}

    open fun defaultRandom(): Random = Random.Default
}

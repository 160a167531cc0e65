/*
 * Supplies a new DefaultRandom each call as the platform-dependent default Random, overriding
 * ExceptionSuppressor's hook.
 */
package random

import annotations.PlatformDependent
import kotlin.random.Random
import randomsource.DefaultRandom
import suppression.ExceptionSuppressor

class RandomProvider : ExceptionSuppressor() {
    @PlatformDependent
    override fun defaultRandom(): Random {
        return DefaultRandom()
    }
}

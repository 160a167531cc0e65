/*
 * A Kotlin Random whose overridden methods each delegate to one java.util.Random. nextBits takes
 * the top bits of a single nextInt.
 */
package randomsource

import kotlin.random.Random

/** A Kotlin [Random] backed by a [java.util.Random]. */
class DefaultRandom : Random() {
    private val source = java.util.Random()

    /**
     * Keeps the top bitCount bits, so bitCount 8 shifts right by 24 and gives 0 to 255. For
     * bitCount 0, the shift of 32 leaves the value whole, but the mask is 0, so the result is 0.
     */
    override fun nextBits(bitCount: Int): Int =
        source.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    override fun nextInt(): Int = source.nextInt()

    /**
     * java.util.Random throws IllegalArgumentException when until is 0 or negative.
     */
    override fun nextInt(until: Int): Int = source.nextInt(until)

    override fun nextLong(): Long = source.nextLong()

    override fun nextBoolean(): Boolean = source.nextBoolean()

    override fun nextDouble(): Double = source.nextDouble()

    override fun nextFloat(): Float = source.nextFloat()

    /**
     * Fills the given array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray): ByteArray = array.also { source.nextBytes(it) }
}

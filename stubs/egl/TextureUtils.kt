// Stands in for the beauty SDK's GL texture helper (not in this build): hands out texture names.
package egl

object TextureUtils {
    private var next = 1

    @JvmStatic
    fun createTexture(): Int = next++
}

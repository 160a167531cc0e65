// Stands in for project.android.imageprocessing.filter.c_2, the obfuscated basic filter of the
// beauty SDK's GPU filter library (not in this build): a target that passes each texture on to
// its own targets unchanged.
package project.android.imageprocessing.filter

open class c_2 : a(), b {
    override fun newTextureReady(texture: Int, source: a, newData: Boolean) {
        texture_in = texture
        width = source.width
        height = source.height
        drawFrame()
    }
}

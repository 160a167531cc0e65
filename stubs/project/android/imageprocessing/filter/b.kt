// Stands in for the texture target of the beauty SDK's GPU filter library (obfuscated; not in
// this build): told when its source has a new texture.
package project.android.imageprocessing.filter

interface b {
    fun newTextureReady(texture: Int, source: a, newData: Boolean)
}

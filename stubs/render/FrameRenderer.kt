// Stands in for the beauty SDK's screen renderer (GL; not in this build): draws nothing.
package render

class FrameRenderer(val frameWidth: Int, val frameHeight: Int, val surfaceWidth: Int, val surfaceHeight: Int) {
    fun draw(texture: Int) {}
}

// Stands in for the beauty SDK's frame buffer helper (GL; not in this build): a camera frame
// becomes a texture name; nothing is drawn.
package render

import android.util.Size

class FboHelper(private val width: Int, private val height: Int) {
    private var texture = 0

    fun updateCamera(front: Boolean, orientation: Int) {}

    fun processFrame(data: ByteArray, rotation: Int, size: Size?): Int = ++texture
}

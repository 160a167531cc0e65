// Stands in for the beauty SDK's bridge to the TRTC video frames (tencent.TencentBeautyManager; GL,
// not in this build): a frame's texture comes back unprocessed.
package tencent

import android.content.Context

class TencentBeautyManager(private val context: Context) {
    fun process(textureId: Int, width: Int, height: Int, isFrontCamera: Boolean): Int = textureId

    fun release() {}
}

// Stands in for the beauty SDK's (MMBeautyKit; not in this build) description of a camera frame to
// render: its rotation, pixels and sizes.
package frame

import rotation.FrameRotation

class RenderFrameParams(
    val rotation: FrameRotation,
    val hardwareBuffer: ByteArray?,
    val previewWidth: Int,
    val previewHeight: Int,
    val frameRenderWidth: Int,
    val frameRenderHeight: Int,
    val pixelFormat: Int
) {
    val width: Int get() = frameRenderWidth
    val height: Int get() = frameRenderHeight
}

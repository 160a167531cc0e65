// Stands in for the beauty SDK's (MMBeautyKit; not in this build) frame rotation of a camera.
package rotation

class FrameRotation(val frontCamera: Boolean)

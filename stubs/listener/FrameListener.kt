// Stands in for the beauty SDK's frame listener (not in this build): told of each processed frame.
package listener

interface FrameListener {
    fun onFrame(texture: Int, width: Int, height: Int)
}

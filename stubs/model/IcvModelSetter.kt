// Stands in for the beauty SDK's (MMBeautyKit; not in this build) receiver of the face model file
// paths of a video session.
package model

interface IcvModelSetter {
    fun setPaths(paths: Array<out String>?)
}

// Stands in for the beauty SDK's (MMBeautyKit; not in this build) receiver of the face model file
// paths (face alignment first, then the face detector).
package icv

interface IcvModelSetter {
    fun setModelPaths(paths: Array<String>)
}

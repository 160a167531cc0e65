// Stands in for com.momo.mcamera.cv.FaceDetectInterface of the momo camera/CV SDK (not in this
// build): a filter that takes each frame's face detection result.
package com.momo.mcamera.cv

interface FaceDetectInterface {
    fun setMMCVInfo(info: MMCVInfo?)
}

// Stands in for com.momo.mcamera.cv.MMCVInfo of the momo camera/CV SDK (native; not in this
// build): the face detection result of one frame.
package com.momo.mcamera.cv

class MMCVInfo

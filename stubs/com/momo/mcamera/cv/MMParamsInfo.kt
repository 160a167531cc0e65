// Stands in for com.momo.mcamera.cv.MMParamsInfo of the momo camera/CV SDK (native; not in this
// build): the processing parameters of a video session.
package com.momo.mcamera.cv

class MMParamsInfo(val type: Int)

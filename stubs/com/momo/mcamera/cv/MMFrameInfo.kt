// Stands in for com.momo.mcamera.cv.MMFrameInfo of the momo camera/CV SDK (native; not in this
// build): one camera frame handed to the video processor.
package com.momo.mcamera.cv

class MMFrameInfo

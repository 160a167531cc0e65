// Stands in for the beauty SDK's (MMBeautyKit; not in this build) CV detector: it loads the face
// models, detects faces in frames and runs the bound face module.
package processing

import detection.DetectResult
import facemodel.FaceModel
import modulemanager.ModuleManager

abstract class Detector : ModuleManager() {
    interface LoadListener {
        fun onLoadResult(success: Boolean)
    }

    interface DetectListener {
        fun onDetect(type: String, detect: DetectResult)
        fun onStop()
    }

    interface StateListener {
        fun onStateChanged(running: Boolean)
    }

    abstract fun start(async: Boolean, loadListener: LoadListener, detectListener: DetectListener, stateListener: StateListener)

    abstract fun bind(model: FaceModel)
}

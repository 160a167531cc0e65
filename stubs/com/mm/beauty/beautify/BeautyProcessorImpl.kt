// Stands in for com.mm.beauty.beautify.BeautyProcessorImpl of the beauty SDK (MMBeautyKit; native
// CV models and GL; not in this build): it has no CV models to load, so starting it reports that
// loading failed; a bound face module is registered as is.
package com.mm.beauty.beautify

import android.os.Handler
import android.os.Looper
import facemodel.FaceModel
import processor.BeautyProcessor

class BeautyProcessorImpl : BeautyProcessor() {
    override fun start(async: Boolean, loadListener: LoadListener, detectListener: DetectListener, stateListener: StateListener) {
        Handler(Looper.getMainLooper()).post { loadListener.onLoadResult(false) }
    }

    override fun bind(model: FaceModel) {
        registerModule(model)
    }
}

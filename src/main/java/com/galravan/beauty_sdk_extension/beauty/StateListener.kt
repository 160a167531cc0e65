package com.galravan.beauty_sdk_extension.beauty

import processing.Detector

/**
 * The model loader's listener of the detector's running state; the loader needs nothing from it.
 */
class StateListener : Detector.StateListener {
    override fun onStateChanged(running: Boolean) {}
}

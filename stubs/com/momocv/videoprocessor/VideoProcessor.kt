// Stands in for com.momocv.videoprocessor.VideoProcessor of the momo CV SDK (native; not in this
// build).
package com.momocv.videoprocessor

class VideoProcessor

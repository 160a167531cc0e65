/*
 * Keeps a lazily created VideoProcessor with parameter and frame info objects, and stores two file
 * paths passed to setPaths. The paths are taken only when both files exist, which also clears
 * pending. The fields are volatile, so writes are visible to other threads.
 */
package com.mm.beauty.media

import com.momo.mcamera.cv.MMFrameInfo
import com.momo.mcamera.cv.MMParamsInfo
import com.momocv.videoprocessor.VideoProcessor
import model.IcvModelSetter
import java.io.File

/**
 * 视频 session：持有 VideoProcessor 及参数、帧信息对象（均为懒加载）。
 */
class VideoSession : IcvModelSetter {
    /** 视频处理器 */
    val mVideoProcessor: VideoProcessor by lazy { VideoProcessor() }

    /** 通过 setPaths() 设置的两个路径。 */
    @Volatile
    var sourcePath: String? = null

    @Volatile
    var targetPath: String? = null

    @Volatile
    var pending: Boolean = false

    @Volatile
    var ready: Boolean = false

    val mMMParamsInfo: MMParamsInfo by lazy {
        MMParamsInfo(1)
    }

    val mMMFrameInfo: MMFrameInfo by lazy {
        MMFrameInfo()
    }

    /**
     * These lazies create instances separate from mMMParamsInfo and mMMFrameInfo.
     */
    val mParamsInfo: MMParamsInfo by lazy { MMParamsInfo(1) }
    val mMMFrame: MMFrameInfo by lazy { MMFrameInfo() }

    // 至少需要两个路径，且两个文件都存在时才会更新
    override fun setPaths(paths: Array<out String>?) {
        if (paths == null) {
            return
        }
        if (paths.size < 2) {
            return
        }
        // Entries after the first two are ignored.
        val b0 = paths[0]
        val b1 = paths[1]
        // If either file is missing, the previous paths and pending stay unchanged.
        if (File(b0).exists() && File(b1).exists()) {
            sourcePath = b0
            targetPath = b1
            pending = false
        }

    }

}

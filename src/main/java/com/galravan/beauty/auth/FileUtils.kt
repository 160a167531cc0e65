/*
 * Loads the "mmlic" native library once, through ReLinker and the application context, and defines
 * the licence result codes and a readiness check built on that load. Each instance keeps its own
 * fileHandler and error values. The load flag is shared by all instances.
 */
package com.galravan.beauty.auth

import android.content.Context
import android.util.Log
import app.AppContext
import com.getkeepsafe.relinker.ReLinker

class FileUtils {
    /**
     * The Native Code fileHandler
     */
    var fileHandler: Long = 0

        /**
         * licence error result
         */
        val resultBundleIdNotMatch = -101
        val resultInvalidLicense = -102
        val resultLicenseFileReadFail = -103
        val resultLicensePathNotExist = -104
        val resultLicenseStatusExpired = -105
        val resultLicenseStatusNoFunc = -106

        /**
         * Starts at -1, so isReady stays false until something sets error to exactly 0; every
         * named licence result code is below zero as well.
         */
        var error = -1

        /**
         * 快速检测许可证是否可用
         * @return 是否可用
         */
        val isReady: Boolean
            get() = loaded && error == 0

        external fun a(context: Context, adgcImgPath: String): Int
        external fun aa(): Long
        external fun b(value: Long, beautyTypeValue: Int): Boolean
        external fun c(value: Long): Boolean
        external fun d(value: Long, faceTypeValue: Int): Boolean
        external fun e(
            value: Long,
            expressionTypeValue: Int
        ): Boolean

        external fun f(value: Long): Boolean
        external fun g(value: Long): Boolean
        external fun h(value: Long, makeupTypeValue: Int): Boolean
        external fun i(value: Long): Boolean
        external fun j(value: Long): Boolean
        external fun k(value: Long): Boolean
        external fun l(value: Long)



        companion object {

            // Set only by the companion init, and only after loadLibrary returns without throwing.
            var loaded = false

            // Runs once, when the class is first initialized. Catching Throwable means any load
            // failure is logged and leaves loaded false instead of failing class initialization.
            init {
                try {
                    ReLinker.loadLibrary(AppContext.getContext(), "mmlic")
                    loaded = true
                } catch (e: Throwable) {
                    Log.e("beauty-render", "mmlic load failed!!")
                    e.printStackTrace()
                }
            }
        }
}

/*
 * Keeps the app running after a MeetException: a task posted to the main looper re-enters
 * Looper.loop() whenever one escapes, and a default uncaught-exception handler logs every
 * throwable, sends a MeetException, or one that is the direct cause, to the stored CrashHandler,
 * and hands anything else to the previous default handler. initCrashHandler installs a
 * CrashHandler that does nothing, so those exceptions are dropped.
 */
package com.evtevex.utils.exception

import android.os.Handler
import android.os.Looper
import com.evtevex.utils.uplog.LogUtils

object CrashCustom {
    private var mCrashHandler: CrashHandler? = null

    interface CrashHandler {
        fun uncaughtException(t: Thread?, e: MeetException?)
    }

    private fun setCrashHandler(crashHandler: CrashHandler) {
        mCrashHandler = crashHandler
        Handler(Looper.getMainLooper()).post {
            // Keep the main looper running after a MeetException escapes from it
            while (true) {
                try {
                    Looper.loop()
                } catch (e: MeetException) {
                    if (null != mCrashHandler) {
                        mCrashHandler!!.uncaughtException(Looper.getMainLooper().thread, e)
                    }
                }
            }
        }
        // Saved before replacement so crashes that are not MeetException still reach the prior
        // handler.
        val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            LogUtils.instance.getCrashReport(e)
            if (e is MeetException) {
                //应用异常
                if (null != mCrashHandler) {
                    mCrashHandler!!.uncaughtException(t, e)
                }
            } else {
                // Only one level of cause is checked.
                if (e.cause is MeetException) {
                    //应用异常
                    if (null != mCrashHandler) {
                        mCrashHandler!!.uncaughtException(t, e.cause as MeetException)
                    }
                } else {
                    previousHandler?.uncaughtException(t, e)
                }
            }
        }
    }

    //重新设置检测崩溃方式
    fun initCrashHandler(){
        setCrashHandler(object : CrashHandler {
            override fun uncaughtException(t: Thread?, e: MeetException?) {
            }
        })
    }

}

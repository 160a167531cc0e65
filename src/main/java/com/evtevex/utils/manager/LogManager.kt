package com.evtevex.utils.manager

import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.uplog.LogUtils
import com.evtevex.utils.util.L

/**
 * Log upload on the server's request (IM pass-through "server_pull_log").
 */
object LogManager {

    /**
     * Sends the local log file and the stored crash report to the error-feedback endpoint. The
     * crash report is cleared once the server took it. Nothing is sent when both are empty.
     */
    fun uploadLocalLogToServer() {
        val logs = LogUtils.instance
        val crash = logs.getCrashContent()
        val content = listOf(logs.readToFile(), crash).filter { it.isNotBlank() }.joinToString("\n")
        if (content.isEmpty()) return
        NetCommon.feedbackErrorInfo("2", content, object : AnyListener2<Boolean> {
            override fun result(b: Boolean?) {
                L.d("LogManager", "log upload result: $b")
                if (b == true && crash.isNotEmpty()) logs.clearCrashContent()
            }
        })
    }
}

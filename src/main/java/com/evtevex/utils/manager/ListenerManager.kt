/*
 * Listens for network changes: on reconnect it starts JobManager's socket reconnect timer, and on
 * disconnect it marks the socket as not running and cancels that timer.
 */
package com.evtevex.utils.manager

import com.blankj.utilcode.util.NetworkUtils
import com.evtevex.utils.net.websocket.JWebSocketHelper
import com.evtevex.utils.util.L

object ListenerManager {
    fun initNetOfflineListener() {
        // release runs before registering, and both calls pass the same listener object.
        release()
        NetworkUtils.n(netChangeListener)
    }

    fun release() {
        NetworkUtils.o(netChangeListener)
    }

    val netChangeListener: NetworkUtils.OnNetworkStatusChangedListener =
        object : NetworkUtils.OnNetworkStatusChangedListener {
        /**
         * 当恢复网络链接时回调
         *
         * @param networkType 网络类型
         */
        override fun onConnected(networkType: NetworkUtils.NetworkType) {
            L.d("##### 网络重连 ##### Socket重连")
            JobManager.socketReconnectJob()
        }

        /**
         * 当断开网络链接时回调
         */
        override fun onDisconnected() {
            L.d("##### 网络断开 #####")
            // JobManager.clear cancels any reconnect started by an earlier onConnected.
            JWebSocketHelper.setRunning(false)
            JobManager.clear()
        }
    }
}

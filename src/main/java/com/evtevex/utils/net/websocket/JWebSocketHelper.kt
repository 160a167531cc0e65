/*
 * Keeps one OkHttp web socket open to the server and turns its messages into app events. reconnect
 * and disconnect replace or drop the current socket. The forceClose, cloce and running flags
 * decide whether a lost connection schedules JobManager.socketReconnectJob. SocketListener checks
 * each callback's socket against the current one, so a replaced socket has no effect. Incoming
 * text goes through dispatch, which binds the init client_id over HTTP and forwards other types to
 * RxBusTags, SpKeyConfig and dialogs.
 */
package com.evtevex.utils.net.websocket

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ThreadUtils
import com.evtevex.utils.bean.SocketBeanQuickMating
import com.evtevex.utils.bean.SocketBeanTv
import com.evtevex.utils.bean.SystemMsgBean
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.manager.JobManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.ReChargeUtils
import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.update.UpdateDialog
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * 与服务端的长连接（ApiURL.getSocketUrl()）。
 *
 * 消息为 JSON：{"type": ..., "data": {...}}。连上后服务端先发 type "init"（data.client_id），
 * 客户端用 SOCKET_INIT 把 client_id 绑定到当前用户；之后按 type 分发：
 * tv（电视墙）、quick_mating（速配）、male_avatar（男用户头像引导）、system_msg（系统消息）、
 * moments（动态新消息）、coin_close、insufficient_coins（余额不足）、app_check_version（检查更新）。
 * 连接断开且不是主动关闭时，10 秒后重连（JobManager.socketReconnectJob）。
 */
object JWebSocketHelper {

    /** 测试入口的强制断开：为 true 时不连接也不自动重连 */
    var forceClose = false

    /** 主动关闭（退出登录等）：为 true 时断开后不自动重连 */
    var cloce = false

    /**
     * running is cleared by setRunning(false) and disconnect, and while it is false lost
     * connections are not retried. connected is set only by onOpen of the current socket.
     */
    private var running = false
    private var connected = false
    private var webSocket: WebSocket? = null

    /**
     * Built on first use. The 30-second ping interval lets OkHttp fail a socket whose peer stops
     * answering, which leads to lost().
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build()
    }

    /** 网络断开时由 ListenerManager 置为 false，连接视为已失效 */
    fun setRunning(running: Boolean) {
        this.running = running
        if (!running) connected = false
    }

    fun isConnect(): Boolean = connected

    /** 断开旧连接并重新连接；未登录或被强制断开时不连接 */
    @Synchronized
    fun reconnect() {
        // Clearing cloce turns back on the auto-reconnect that disconnect switched off.
        if (forceClose || !UserManager.isLogin()) return
        cloce = false
        // cancel drops the old socket at once; its late callbacks fail the identity check because
        // webSocket is replaced below.
        webSocket?.cancel()
        webSocket = null
        connected = false
        running = true
        val request = Request.Builder().url(ApiURL.getSocketUrl()).build()
        webSocket = client.newWebSocket(request, SocketListener())
    }

    /** 主动断开，不再自动重连 */
    @Synchronized
    fun disconnect() {
        // cloce and running both block retries. webSocket is nulled after the normal-closure
        // close, so the old socket's onClosed is ignored.
        cloce = true
        running = false
        connected = false
        JobManager.clear()
        webSocket?.close(1000, "close")
        webSocket = null
    }

    /** 余额不足：在当前页面弹出充值套餐 */
    fun showRechargeDialog(id1: Any?, id2: Any?) {
        // dispatch runs on OkHttp's socket thread, so UI work is posted to the UI thread.
        ThreadUtils.runOnUiThread {
            val activity = FProcessUtil.getTopActivity()
            ReChargeUtils.hikeDialog(activity, true, false) {}
        }
    }

    /** 服务端通知检查新版本 */
    fun checkVersion() {
        ThreadUtils.runOnUiThread {
            UpdateDialog.checkVersion(FProcessUtil.getTopActivity(), null)
        }
    }

    /**
     * Sends the server's client_id for the logged-in user; the response is ignored.
     */
    private fun bind(clientId: String) {
        NetHelper.getInstance().create(ApiInterface::class.java)
            .socketBind(clientId).p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<String>() {
                override fun onSuccess(result: String?) {}
            })
    }

    private fun dispatch(text: String) {
        // Text that cannot be parsed, or that parses to null, is dropped silently.
        val json: JSONObject = try {
            JSON.parseObject(text)
        } catch (e: Exception) {
            return
        } ?: return
        // data is read as a string and parsed again for each type; unknown types match no branch
        // and are ignored.
        val data = json.getString("data")
        when (json.getString("type")) {
            "init" -> JSON.parseObject(data)?.getString("client_id")?.let { bind(it) }
            "tv" -> {
                // The bean is saved before it is broadcast, so the stored copy matches the event.
                val bean = JSON.parseObject(data, SocketBeanTv::class.java)
                SpKeyConfig.saveLastTVBean(bean)
                RxBusTags.tvNewMsg(bean)
            }
            "quick_mating" -> RxBusTags.msgQuickMating(JSON.parseObject(data, SocketBeanQuickMating::class.java))
            "male_avatar" -> RxBusTags.msgMaleAvatar(JSON.parseObject(data, SocketBeanQuickMating::class.java))
            "system_msg" -> RxBusTags.systemMsgNewMsg(JSON.parseObject(data, SystemMsgBean::class.java))
            "moments" -> RxBusTags.momentsNewMsg()
            "coin_close" -> RxBusTags.msgCoinClose(data)
            "insufficient_coins" -> showRechargeDialog(null, null)
            "app_check_version" -> checkVersion()
        }
    }

    private class SocketListener : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Only the current socket marks the connection as up.
            if (webSocket === JWebSocketHelper.webSocket) connected = true
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket !== JWebSocketHelper.webSocket) return
            dispatch(text)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            lost(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            lost(webSocket)
        }

        private fun lost(webSocket: WebSocket) {
            if (webSocket !== JWebSocketHelper.webSocket) return
            connected = false
            // Retries only when cloce and forceClose are false and running is still true. For
            // example, after disconnect() nothing is scheduled.
            if (!cloce && !forceClose && running) {
                JobManager.socketReconnectJob()
            }
        }
    }
}

/*
 * Sets up the IM SDK for the app and reports whether it connected. init stores the caller's
 * callback, swaps in the shared imEventListener and a fresh set of chat and conversation
 * controllers, starts TUIKit, schedules a 5-second check on the UI thread, then tries to start the
 * live-scene module by reflection. The listener sets the shared isConnected flag on connect and
 * disconnect, and the delayed check reads that flag to decide whether to call failed. A connection
 * calls success on the UI thread, and incoming messages become service-message events and, if the
 * local setting allows, notifications.
 */
package com.galrilix.meet.application

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.ThreadUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.meet_tim.chat_custom_ask_gift.ChatCustomAskGiftController
import com.tencent.qcloud.meet_tim.chat_custom_gift.ChatCustomGiftController
import com.tencent.qcloud.meet_tim.chat_custom_tips.ChatCustomTipController
import com.tencent.qcloud.meet_tim.chat_custom_tips_system.ChatCustomTipSystemController
import com.tencent.qcloud.meet_tim.chat_guard.ChatGuardController
import com.tencent.qcloud.meet_tim.chat_private_photo.ChatPrivatePhotoController
import com.tencent.qcloud.meet_tim.chat_top.ChatTopChatController
import com.tencent.qcloud.meet_tim.chat_wechat.ChatWechatController
import com.tencent.qcloud.meet_tim.helper.ConfigHelper
import com.tencent.qcloud.meet_tim.uikit.TUIKit
import com.tencent.qcloud.meet_tim.uikit.base.IMEventListener
import com.tencent.qcloud.meet_tim.uikit.base.TUIKitListenerManager
import com.tencent.qcloud.meet_tim.uikit.utils.TUIKitLog
import com.tencent.qcloud.meet_tim.utils.MessageNotification
import com.evtevex.utils.bean.LocalSettingSp
import com.evtevex.utils.common.ExitLogin
import com.evtevex.utils.constant.MC
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.inter.SuccessInter
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.util.L
import java.lang.reflect.InvocationTargetException

/**
 * IM 初始化与消息监听
 */
object ImInitializer {

    /** 连接状态 */
    private var isConnected: Boolean = false

    /** 初始化结果回调 */
    var initCallback: SuccessInter? = null
        /**
         * Only init assigns the callback, so callers can read it but not replace it outside an
         * init call.
         */
        private set

    private val imEventListener = object : IMEventListener() {
        override fun onConnected() {
            super.onConnected()
            // IM 连接成功：在主线程回调初始化成功
            ThreadUtils.runOnUiThread {
                notifyInitSuccess()
            }
            // The flag is set at once on the listener's thread, while success is posted to the UI
            // thread, so the flag is already true when the posted success runs.
            setConnected(true)
            L.m(MC.M_LOGIN, "初始化IM::成功")
        }

        override fun onDisconnected(code: Int, reason: String?) {
            super.onDisconnected(code, reason)
            setConnected(false)
        }

        // A forced offline goes straight to ExitLogin.exitLogin() and does not touch isConnected
        // here.
        override fun onForceOffline() {
            super.onForceOffline()
            ExitLogin.exitLogin()
        }

        override fun onNewMessage(msg: V2TIMMessage) {
            /**
             * 新消息接收回调
             *
             * 1. 如果消息来自客服，发送客服消息通知
             * 2. 如果自己是客服，发送新服务消息通知
             */
            if (UserManager.isChatToService(msg.userID)) {
                RxBusTags.imNewServiceMsg()
            } else if (UserManager.isService()) {
                RxBusTags.imNewServiceMsg()
            }

            /**
             * msgAudioNewMessage 开启时发送新消息通知
             */
            if (LocalSettingSp.getLocalSpBean().msgAudioNewMessage) {
                // This check runs for every message, whether or not one of the service branches
                // above fired.
                MessageNotification.getInstance().notify(msg)
            }
        }
    }

    /** 通过反射初始化直播场景模块 */
    @Suppress("UNCHECKED_CAST")
    private fun initLiveScene(context: Context) {
        try {
            // If the class is not on the classpath, ClassNotFoundException is logged below and
            // init still returns normally.
            val clazz = Class.forName("com.tencent.qcloud.meet_tim.scenes.SceneManager") as Class<Any>
            val initMethod = clazz.getMethod("init", Application::class.java, String::class.java, String::class.java)
            // Invoking with a null receiver requires init to be a static method, and the lookup
            // above matches on an Application parameter, so the passed context must be an
            // Application instance.
            initMethod.invoke(null, context, liveAppId, liveAppKey)
        } catch (e: ClassNotFoundException) {
            TUIKitLog.e(MeetApplication.Companion.logTag(), "initTUIKitLive error: ${e.message}")
        } catch (e: NoSuchMethodException) {
            TUIKitLog.e(MeetApplication.Companion.logTag(), "initTUIKitLive error: ${e.message}")
        } catch (e: IllegalAccessException) {
            TUIKitLog.e(MeetApplication.Companion.logTag(), "initTUIKitLive error: ${e.message}")
        } catch (e: InvocationTargetException) {
            TUIKitLog.e(MeetApplication.Companion.logTag(), "initTUIKitLive error: ${e.message}")
        }
    }

    private val liveAppId: String = ""
    private val liveAppKey: String = ""


    /**
     * 初始化超时检测：
     * - 5秒后检查 isConnected
     * - 未连接则回调失败
     */
    private fun onInitTimeout() {
        // The var is copied into a local so the null check and the failed call use the same value.
        val callback = initCallback
        // If onConnected arrived within the 5 seconds the flag is true and nothing is reported. A
        // connection after the check still calls success later, so the callback can see failed and
        // then success.
        if (!isConnected() && callback != null) {
            callback.failed("0", "")
        }
    }

    /**
     * 初始化并检测连接状态
     *
     * @param context 应用 Context
     * @param callback 初始化结果回调
     */
    fun init(context: Context, callback: SuccessInter?) {
        // The pending timeout reads initCallback when it fires, so a check left over from an
        // earlier init reports to the latest callback.
        initCallback = callback
        // 初始化 TUIKit SDK
        L.m(MC.M_LOGIN, "初始化IM")

        val imAppId = ApiURL.Companion.getTenImAppId()
        TUIKit.removeIMEventListener(null);
        // Both listener lists are cleared because registerChatListeners adds new controller
        // instances on every call. Without this, a second init would leave the old controllers
        // registered next to the new ones.
        TUIKitListenerManager.getInstance().getTUIChatListeners().clear();
        TUIKitListenerManager.getInstance().getTUIConversationListeners().clear();
        // The listener is added before TUIKit.init so that a connection event raised by init
        // reaches it.
        TUIKit.addIMEventListener(imEventListener)
        TUIKit.init(context, imAppId, ConfigHelper().configs)

        // 设置初始化超时检测
        ThreadUtils.runOnUiThreadDelayed({ onInitTimeout() }, 5 * 1000L)

        // 注册消息监听
        registerChatListeners()
        // Runs last, and any reflection failure is only logged, so the IM setup above is
        // unaffected by it.
        initLiveScene(context)
    }

    /**
     * 注册 IM 消息监听
     */
    fun registerChatListeners() {
        // Each controller is registered as a chat listener and paired with its own conversation
        // controller. Calling this without the clearing done in init adds a second copy of every
        // one.
        TUIKitListenerManager.getInstance().addChatListener(ChatTopChatController())
        TUIKitListenerManager.getInstance().addConversationListener(ChatTopChatController.HelloConversationController())
        TUIKitListenerManager.getInstance().addChatListener(ChatCustomTipController())
        TUIKitListenerManager.getInstance().addConversationListener(ChatCustomTipController.HelloConversationController())
        TUIKitListenerManager.getInstance().addChatListener(ChatCustomTipSystemController())
        TUIKitListenerManager.getInstance().addConversationListener(ChatCustomTipSystemController.ChatCustomTipsSystemConversationController())
        TUIKitListenerManager.getInstance().addChatListener(ChatCustomAskGiftController())
        TUIKitListenerManager.getInstance().addConversationListener(ChatCustomAskGiftController.ChatCustomAskGiftConversationController())
        TUIKitListenerManager.getInstance().addChatListener(ChatCustomGiftController())
        TUIKitListenerManager.getInstance().addConversationListener(ChatCustomGiftController.HelloConversationController())
        TUIKitListenerManager.getInstance().addChatListener(ChatWechatController())
        TUIKitListenerManager.getInstance().addConversationListener(ChatWechatController.WechatConversationController())
        TUIKitListenerManager.getInstance().addChatListener(ChatPrivatePhotoController())
        TUIKitListenerManager.getInstance().addConversationListener(ChatPrivatePhotoController.PrivatePhotoConversationController())
        TUIKitListenerManager.getInstance().addChatListener(ChatGuardController())
        TUIKitListenerManager.getInstance().addConversationListener(ChatGuardController.GuardConversationController())
    }

    /** 通知初始化成功 */
    private fun notifyInitSuccess() {
        // Passes null as the success payload. When no callback was given, the safe call makes this
        // a no-op.
        initCallback?.success(null)
    }

    /** 设置连接状态 */
    fun setConnected(connected: Boolean) {
        isConnected = connected
    }

    /** 查询连接状态 */
    fun isConnected(): Boolean = isConnected
}

/*
 * Tencent IM (V2TIM/TUIKit) actions are tied to the app's own backend and screens: sign-in,
 * profile updates, friend and group changes, paid greetings, gifts, chat screens and audio/video
 * calls. Sign-in runs login, which checks the SDK's login state. If no session exists, it fetches
 * a user signature through requestImToken, passes it to TUIKit.login and ends in openHomePage.
 * Most actions read the shared V2TIMManager singleton and UserManager. Several actions first pass
 * UserManager.isWomanRealName(true) and return early when it is false. Results are sent back
 * through callbacks on whatever thread the SDK or network layer uses.
 */
package com.tencent.qcloud.meet_tim

import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.login.UserModel
import com.tencent.liteav.ui.TRTCAudioCallActivity
import com.tencent.liteav.ui.TRTCVideoCallActivity
import com.tencent.qcloud.meet_tim.chat.ChatActivity
import com.tencent.qcloud.meet_tim.helper.IBaseLiveListener
import com.tencent.qcloud.meet_tim.helper.TUIKitLiveListenerManager
import com.tencent.qcloud.meet_tim.login.UserInfo
import com.tencent.qcloud.meet_tim.tuikit.live.TUIKitLive
import com.tencent.qcloud.meet_tim.uikit.TUIKit
import com.tencent.qcloud.meet_tim.uikit.common.ChatTopInfoMessage
import com.tencent.qcloud.meet_tim.uikit.common.DialogUtils_IM
import com.tencent.qcloud.meet_tim.uikit.common.IMCommonUtil
import com.tencent.qcloud.meet_tim.uikit.config.TUIKitConfigs
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo
import com.tencent.qcloud.meet_tim.uikit.modules.conversation.base.DraftInfo
import com.tencent.qcloud.meet_tim.uikit.utils.ToastUtil
import com.evtevex.utils.bean.ImUserToken
import com.evtevex.utils.bean.IMC2CAudioVideoCoinBean
import com.evtevex.utils.bean.LocalSettingSp
import com.evtevex.utils.bean.SpCupidBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.common.ExitLogin
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.constant.MC
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.inter.IUIKitCallBack
import com.evtevex.utils.inter.StrListener
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxListener
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.PermissionUtilF
import java.io.Serializable
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

object TIMHelper {

    /**
     * Custom message type codes used by the chat layer; they are plain Int constants, so any value
     * changed here must match the values already stored in sent messages.
     */
    const val MSG_TYPE_CHAT_CUSTOM_ASK_GIFT: Int = 100012

    const val MSG_TYPE_CHAT_CUSTOM_GIFT: Int = 100005

    const val MSG_TYPE_CHAT_CUSTOM_SERVER: Int = 100006

    const val MSG_TYPE_CHAT_CUSTOM_TIP: Int = 100004

    const val MSG_TYPE_CHAT_CUSTOM_TIP_SYSTEM: Int = 100011

    const val MSG_TYPE_CHAT_GUARD: Int = 100009

    const val MSG_TYPE_CHAT_PASS_THROUGH: Int = 100007

    const val MSG_TYPE_CHAT_PRIVATE_PHOTO: Int = 100010

    const val MSG_TYPE_CHAT_TOP: Int = 100003

    const val MSG_TYPE_CHAT_WECHAT: Int = 100008

    const val TAG = "TIMHelper"

    /**
     * Runs after a successful IM login, or when a matching session already exists, and moves the
     * user into the main screen.
     */
    private fun openHomePage(bundle: Bundle?, imId: String?, firstLogin: Boolean) {
        L.m(MC.M_LOGIN, "获取TOKEN,登录IM:::成功")
        // The flag is written only when the base URL equals the release URL, so test environments
        // never record it.
        if (ApiURL.BASE_URL == ApiURL.RELEASE_URL) {
            SPUtils.getInstance().s("LOGIN_YSXY_SELECT", true)
        }
        // The main activity is opened before the background work below starts, so the screen does
        // not wait for it.
        RouterManager.openMainActivity(bundle)
        // The two async blocks are never awaited; they run concurrently inside the launched
        // coroutine, so saving the login and initialising the message-warning defaults may finish
        // in either order, after the home page is already open.
        GlobalScope.launch {
            GlobalScope.async {
                SpCupidBean.saveLogin(imId)
            }
            GlobalScope.async {
                // Default notification settings are only written on a first login, so later logins
                // keep whatever the user changed.
                if (firstLogin) {
                    L.m(MC.M_LOGIN, "获取TOKEN,登录IM:::成功  初始化消息通知开关")
                    LocalSettingSp.initDefaultMsgWarning()
                }
            }
        }
    }

    /**
     * Sends a paid greeting to another user through the app backend rather than directly through
     * the SDK; the backend result is mapped onto a V2TIMCallback with no payload.
     */
    fun accostC2C(bean: UserInfoBean?, callback: V2TIMCallback?) {
        if (!UserManager.isWomanRealName(true)) {
            callback?.onError(1, "") //进行置错处理
            return
        }
        if (bean == null) {
            callback?.onError(1, "") //进行置错处理
            return
        }
        // The message id comes from the target uid, so the backend request and any later IM
        // message can share it.
        val msgId = TUIKit.generateMsgId(bean.uid)
        NetCommon.commonSendMessage_Cost(msgId, bean.uid, object : IUIKitCallBack {
            override fun onError(module: String?, code: Int, desc: String?) {
                callback?.onError(code, desc)
            }

            override fun onSuccess(data: Any?) {
                callback?.onSuccess()
            }
        })
    }

    /**
     * Joins an IM group with no request message. Failure reports the SDK code and description
     * through listener.failed; success echoes the group id back through listener.success.
     */
    fun applyGroup(groupId: String?, listener: EventListener?) {
        if (StringUtils.g(groupId)) {
            return
        }
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                LogUtils.n(TAG, "addGroup err code = $code, desc = $desc")
                listener?.failed("Error code = $code, desc = $desc")
            }

            override fun onSuccess() {
                LogUtils.x(TAG, "addGroup success")
                listener?.success(groupId!!)
            }
        })
    }

    /**
     * Clears the local and server C2C history with one user; the callback is handed straight to
     * the SDK, so it receives the SDK's own error codes.
     */
    fun delChatHistory(uid: String?, callback: V2TIMCallback?) {
        if (StringUtils.g(uid)) {
            return
        }
        V2TIMManager.getMessageManager().clearC2CHistoryMessage(uid, callback)
    }

    /**
     * Removes one friend by wrapping the id in a single-element list, since the SDK call takes a
     * batch.
     */
    fun delFriend(id: String?, listener: EventListener?) {
        if (StringUtils.g(id)) {
            return
        }
        val ids: MutableList<String> = ArrayList()
        ids.add(id!!)
        V2TIMManager.getFriendshipManager().deleteFromFriendList(
            ids,
            2,
            object : V2TIMValueCallback<List<V2TIMFriendOperationResult?>?> {
                // On failure the user sees a toast with the raw SDK code, and the listener gets
                // failed() with no details.
                override fun onError(code: Int, desc: String) {
                    LogUtils.n(TAG, "deleteFriends err code = $code, desc = $desc")
                    ToastUtil.toastShortMessage("Error code = $code, desc = $desc")
                    listener?.failed()
                }

                override fun onSuccess(v2TIMFriendOperationResults: List<V2TIMFriendOperationResult?>?) {
                    LogUtils.x(TAG, "deleteFriends success")
                    listener?.success(id)
                }
            })
    }

    /**
     * True only for the fully logged-in state; a login still in progress counts as not logged in.
     */
    fun imIsLogin(): Boolean {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED
    }

    /**
     * Entry point for IM sign-in. The branch is chosen from the SDK's current status, so repeated
     * calls do not start a second SDK login while one is active for the same user.
     */
    fun login(
        imId: String?,
        bundle: Bundle?,
        firstLogin: Boolean = false,
        listener: StrListener?
    ) {
        L.m(MC.M_LOGIN, "获取TOKEN,登录IM")

        // Any failure path reports "1" to the listener, closes the progress dialog and logs the
        // app user out, so callers must treat "1" as fatal.
        if (StringUtils.g(imId)) {
            L.m(MC.M_LOGIN, "获取TOKEN,登录IM:::im_id 空")
            listener?.result("1") //进行置错处理
            DialogMaker.dismissProgressDialog()
            ExitLogin.exitLogin()
            return
        }

        val loginStatus = V2TIMManager.getInstance().getLoginStatus()
        when (loginStatus) {
            V2TIMManager.V2TIM_STATUS_LOGINING -> { //登录中
                L.m(MC.M_LOGIN, "登录中")
                // The SDK's loginUser is compared with UserManager.getUserId(), not with imId. An
                // existing session is reused only when it belongs to the app's current user.
                if (V2TIMManager.getInstance().loginUser == UserManager.getUserId()) {
                    openHomePage(bundle, imId, firstLogin)
                } else {
                    // A session held by another user re-enters login with an empty id and no
                    // bundle, which then goes through the guard above instead of opening the home
                    // page.
                    login("", null, false, listener)
                }
            }
            V2TIMManager.V2TIM_STATUS_LOGINED -> { //已登录
                L.m(MC.M_LOGIN, "已登录")
                if (V2TIMManager.getInstance().loginUser == UserManager.getUserId()) {
                    openHomePage(bundle, imId, firstLogin)
                } else {
                    login("", null, false, listener)
                }
            }
            else -> {  //无登录
                L.m(MC.M_LOGIN, "无登录")
                // With no session, the signature is fetched first and TUIKit.login runs only
                // inside its callback, so the SDK never receives a login without a signature.
                requestImToken(object : StrListener {
                    override fun result(sig: String?) {
                        if (StringUtils.g(sig)) {
                            listener?.result("1") //进行置错处理
                            Commom.toast("IM登录失败")
                            DialogMaker.dismissProgressDialog()
                            ExitLogin.exitLogin()
                            return
                        }
                        L.m(MC.M_LOGIN, "获取TOKEN,登录IM:::IM_ID:${imId}")
                        // The SDK login uses imId, while the session checks above use
                        // UserManager.getUserId(); both must refer to the same account for the
                        // reuse branches to work.
                        TUIKit.login(imId, sig, object : IUIKitCallBack {
                            override fun onError(module: String?, code: Int, desc: String?) {
                                listener?.result("1") //进行置错处理
                                ToastUtils.F(Utils.a().getString(R.string.failed_login_tip))
                                L.m(MC.M_LOGIN, "获取TOKEN,登录IM:::errorCode = $code, errorInfo = $desc")
                                DialogMaker.dismissProgressDialog()
                                ExitLogin.exitLogin()
                            }

                            override fun onSuccess(data: Any?) {
                                openHomePage(bundle, imId, firstLogin)
                            }
                        })
                    }
                })
            }
        }
    }

    /**
     * Passes no callback, so the caller is not told when logout finishes or fails.
     */
    fun logout() {
        TUIKit.logout(null)
    }

    /**
     * Fetches the IM user signature from the backend. API errors, network errors and a response
     * without userSign all report the same empty result, so the caller cannot tell these cases
     * apart.
     */
    fun requestImToken(resultListener: StrListener?) {
        L.m(MC.M_LOGIN, "获取IM_TOKEN")
        val service = NetHelper.getInstance().create(ApiInterface::class.java)
        service.imToken()
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(object : RxListener<ImUserToken>() {
                override fun onApiError(e: ApiException) {
                    L.m(MC.M_LOGIN, "获取IM_TOKEN（onApiError）")
                    resultListener?.result("")
                }

                override fun onLoading() {
                    L.m(MC.M_LOGIN, "获取IM_TOKEN（onLoading）")
                }

                override fun onNetError() {
                    L.m(MC.M_LOGIN, "获取IM_TOKEN（onNetError）")
                    resultListener?.result("")
                }

                // token may be null, and userSign may be null as well; both cases fall back to an
                // empty string.
                override fun onSuccess(token: ImUserToken?) {
                    L.m(MC.M_LOGIN, "获取IM_TOKEN（onSuccess）")
                    resultListener?.result((token?.userSign ?: ""))
                }
            })
    }

    /**
     * Sends a gift through the backend. If the real-name check fails, it returns without invoking
     * back at all, while missing ids report -1 with module "gift".
     */
    fun sendGiftMessage(
        toId: String?,
        back: IUIKitCallBack?,
        giftId: String?,
        giftCount: String?
    ) {
        if (!UserManager.isWomanRealName(true)) {
            return
        }

        if (StringUtils.e(toId)) {
            back?.onError("gift", -1, "toid空")
            return
        }
        if (StringUtils.e(giftId)) {
            back?.onError("gift", -1, "id空")
            return
        }

        val msgId = TUIKit.generateMsgId(toId)
        // giftCount must not be null: unlike toId and giftId it is not checked earlier, and the !!
        // here throws on null.
        NetCommon.commonSendMessage_Gift(msgId, toId!!, giftId!!, giftCount!!, object : IUIKitCallBack {
            override fun onError(module: String?, code: Int, desc: String?) {
                back?.onError(module, code, desc)
            }

            override fun onSuccess(data: Any?) {
                back?.onSuccess(data)
            }
        })
    }

    fun sendUserInfo(message: ChatTopInfoMessage?, back: IUIKitCallBack?) {
    }

    /**
     * Updates the IM profile with only the non-blank arguments. Each defaults to an empty string,
     * so callers can pass just the fields they change.
     */
    fun setAvatar(
        iconUrl: String? = "",
        nickName: String? = "",
        birth: String? = "",
        signature: String? = ""
    ) {
        // When all four fields are blank, nothing is sent to the SDK.
        if (StringUtils.g(iconUrl)
            && StringUtils.g(nickName)
            && StringUtils.g(signature)
            && StringUtils.g(birth)
        ) {
            return
        }
        val info = V2TIMUserFullInfo()
        if (!StringUtils.g(iconUrl)) {
            info.faceUrl = iconUrl
            // The local UserInfo avatar is set before the server confirms, so it stays changed
            // even if setSelfInfo later fails.
            UserInfo.getInstance().setAvatar(iconUrl)
        }
        if (!StringUtils.g(nickName)) {
            info.nickname = nickName
        }
        if (!StringUtils.g(birth)) {
            // Dashes are stripped and the rest is parsed as a Long; for example, "12-34" becomes
            // 1234. Any other non-digit character makes toLong throw a NumberFormatException.
            info.birthday = birth?.replace("-", "")?.toLong() ?: 0
        }
        if (!StringUtils.g(signature)) {
            info.selfSignature = signature
        }

        V2TIMManager.getInstance()
            .setSelfInfo(info, object : V2TIMCallback {
                override fun onError(code: Int, desc: String) {
                    LogUtils.k(TAG, "modifySelfProfile err code = $code, desc = $desc")
                    ToastUtil.toastShortMessage("Error code = $code, desc = $desc")
                }

                // Only after the server accepts the change are the TUIKit general config and the
                // live call listener refreshed, so on-screen names and avatars follow the
                // confirmed profile.
                override fun onSuccess() {
                    LogUtils.x(TAG, "modifySelfProfile success")
                    if (!StringUtils.g(iconUrl)) {
                        TUIKitConfigs.getConfigs().getGeneralConfig().userFaceUrl = iconUrl
                    }
                    if (!StringUtils.g(nickName)) {
                        TUIKitConfigs.getConfigs().getGeneralConfig().userNickname = nickName
                    }
                    val baseCallListener: IBaseLiveListener? = TUIKitLiveListenerManager.getInstance().getBaseCallListener()
                    if (baseCallListener != null) {
                        baseCallListener.refreshUserInfo()
                    }
                }
            })
    }

    /**
     * Starts a one-to-one audio or video call after permission, backend coin and intimacy checks;
     * the call screen opens only when every check passes.
     */
    fun toC2CCall(video: Boolean, userId: String?, userName: String?, userAvatar: String?) {
        if (!UserManager.isWomanRealName(true)) {
            return
        }

        if (StringUtils.e(userId)) {
            L.d("音视频发起：uid 空")
            Commom.toast("音视频发起失败:id空")
            return
        }

        val is_video = if (video) "1" else "0"
        // once the permissions are granted, the call is started again
        val listener = object : PermissionUtilF.PermissionInterface {
            override fun granting() {}
            // The retry goes back through the real-name and id checks as well as the permission
            // check.
            override fun granted() {
                toC2CCall(video, userId, userName, userAvatar)
            }
            override fun denied() {}
        }
        if (video) {
            if (!PermissionUtilF.checkVideoCallPermission(listener)) {
                return
            }
        } else {
            if (!PermissionUtilF.checkAudioCallPermission(listener)) {
                return
            }
        }
        // The call activities take a list of callees, so the single target is wrapped in a
        // one-element list.
        val modelList: MutableList<UserModel> = ArrayList()
        val model = UserModel()
        model.userId = userId
        model.userName = userName
        model.userAvatar = userAvatar
        modelList.add(model)

        // Any dialog that is already open is closed first, so only one progress dialog shows while
        // the backend is queried.
        DialogMaker.dismissProgressDialog()
        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity())
        IMCommonUtil.requestAudioVideoCoin(
            userId,
            is_video,
            object : AnyListener {
                // The dialog is closed before any branch, so every outcome, including an
                // unexpected result type, leaves no spinner behind.
                override fun result(bean: Any?) {
                    DialogMaker.dismissProgressDialog()
                    if (bean is IMC2CAudioVideoCoinBean) {
                        // Any is_intimacy other than "1" blocks the call. The backend's own title
                        // is shown when present, and a fixed resource message is shown otherwise.
                        if (bean.is_intimacy != "1") {
                            val is_intimacy_title = bean.is_intimacy_title
                            if (is_intimacy_title == null) {
                                ToastUtils.D(com.tencent.qcloud.meet_tim.uikit.R.string.call_failed_qmd_not_enough)
                            } else {
                                ToastUtils.F(is_intimacy_title)
                            }
                            return
                        }
                        // A to_uid_status of "1" stops the call before the video or audio branch
                        // is chosen.
                        if ("1" == bean.to_uid_status) {
                            ToastUtils.D(com.tencent.qcloud.meet_tim.uikit.R.string.call_failed_not_speed)
                            return
                        }
                        if ((video)) {
                            val speedType = AppConstants.SPEED_TYPE.NORMAL_CALL_VIDEO.state
                            // "0" means the call is not covered. If consumption names the current
                            // user, the caller would pay, so a recharge dialog is shown. Otherwise
                            // the call starts with the auto-answer flag false. "1" starts it with
                            // the flag true; any other value is treated as the callee being
                            // offline.
                            if (bean.is_video_m == "0") {
                                if (bean.consumption == UserManager.getUserId()) {  //付费拨打失败：buryingpoint
                                    // Only the video branch records this burying point before the
                                    // insufficient-coins dialog; the audio branch shows the dialog
                                    // without it.
                                    BuryingPointManager.callPoint(
                                        true,
                                        speedType,
                                        true,
                                        1,
                                        2
                                    )
                                    DialogUtils_IM.showNotSufficient(userId!!, speedType) //金币不足
                                } else {
                                    TRTCVideoCallActivity.startCallSomeoneIsAutoAnswer(
                                        TUIKitLive.getAppContext(),
                                        modelList,
                                        false,
                                        speedType
                                    )
                                }
                            } else if (bean.is_video_m == "1") {
                                TRTCVideoCallActivity.startCallSomeoneIsAutoAnswer(
                                    TUIKitLive.getAppContext(),
                                    modelList,
                                    true,
                                    speedType
                                )
                            } else {
                                Commom.toast("对方不在线，请稍后重试")
                            }
                        } else {
                            // 语音
                            val speedType = AppConstants.SPEED_TYPE.NORMAL_CALL_AUDIO.state
                            // Same decision as the video branch, read from is_voice_m, with the
                            // audio speed type and the audio call activity.
                            if (bean.is_voice_m == "0") {
                                if (bean.consumption == UserManager.getUserId()) {
                                    DialogUtils_IM.showNotSufficient(userId!!, speedType) //金币不足
                                } else {
                                    TRTCAudioCallActivity.startCallSomeoneIsAutoAnswer(
                                        TUIKitLive.getAppContext(),
                                        modelList,
                                        false,
                                        speedType
                                    )
                                }
                            } else if (bean.is_voice_m == "1") {
                                TRTCAudioCallActivity.startCallSomeoneIsAutoAnswer(
                                    TUIKitLive.getAppContext(),
                                    modelList,
                                    true,
                                    speedType
                                )
                            } else {
                                Commom.toast("对方不在线，请稍后重试")
                            }
                        }
                    } else {
                        Commom.toast("请稍后重试(17231417395)")
                    }
                }
            })
    }

    /**
     * Opens a private chat screen with another user. It returns when userInfo is null or when
     * StringUtils.a matches its uid against the current user's id.
     */
    fun toChatC2C(userInfo: UserInfoBean?, draftInfo: DraftInfo?) {
        if (!UserManager.isWomanRealName(true)) {
            return
        }
        if (userInfo == null || StringUtils.a(userInfo.uid, UserManager.getUserId())) {
            return
        }

        val info = ChatInfo()
        // type 1 with an empty groupType marks a C2C chat, and mUserInfoBean carries the full
        // profile into ChatActivity.
        info.type = 1
        info.groupType = ""
        info.id = userInfo.uid
        info.chatName = userInfo.nickname
        info.draft = draftInfo
        info.mUserInfoBean = userInfo
        val intent = Intent(Utils.a(), ChatActivity::class.java)
        // ChatActivity reads this object back under the "chatInfo" key, so the key and the
        // Serializable cast must stay in step with it.
        intent.putExtra("chatInfo", info as Serializable)
        // NEW_TASK lets the start succeed when the intent's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ActivityUtils.startActivity(intent, R.anim.slide_right_in_2, R.anim.slide_left_out_2)
    }

    fun initIm() {
    }


}

/*
 * Reports analytics events in two ways: to Umeng through MobclickAgent, and to the app's own
 * server through ApiInterface calls. Callers pass one of the event ID constants to basePoint.
 * basePoint adds user attributes and the package name, then sends the event from a background
 * coroutine. callPoint turns a call's speed type, direction and codes into one of the call event
 * IDs plus a short code string, then hands both to basePoint. The three burying methods send fixed
 * requests and ignore whatever comes back.
 */
package com.evtevex.utils.manager

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.ResponseTransformer
import com.evtevex.utils.net.rx.SchedulerProvider
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the Umeng event IDs as constants, so every caller sends the same string for the same
 * event.
 */
object BuryingPointManager {
    // 应用启动
    const val EVENT_ID_U_APP_START = "u_app_start"

    // 注册
    const val EVENT_ID_U_REGISTER = "u_register"

    // 登录&注册
    const val EVENT_ID_U_REGISTER_DATA = "u_register_data"

    const val EVENT_ID_U_RELATIONSHIP_LIST = "u_relationship_list"

    // 会话-集卡充值入口
    const val EVENT_ID_U_CHAT_CARD_RECHARGE = "u_Chat_card_recharge"

    // 会话-集卡充值取消次数
    const val EVENT_ID_U_CHAT_CARD_RECHARGE01 = "u_Chat_card_recharge01"

    // 会话-集卡充值入口来源
    const val EVENT_ID_U_CHAT_CARD_SOURCE = "u_Chat_card_Source"

    // 会话- 集卡充值金额（按充值类型点击数量）
    const val EVENT_ID_U_CHAT_CARD_TYPE = "u_Chat_card_type"

    // 会话-发起视频通话按钮
    const val EVENT_ID_U_VIDEO_CALL = "u_Video_call"

    // 会话-发起语音按钮-右
    const val EVENT_ID_U_VOICE_CALL = "u_voice_call"

    // 会话-发起语音通话来源（按钮-左）
    const val EVENT_ID_U_VOICE_CALL_SOURCE = "u_voice_call_Source"

    // 会话-发起视频通话成功页面停留人数
    const val EVENT_ID_U_VIDEO_CALL_MATCHING = "u_video_call_matching"

    // 会话-发起语音通话成功页面停留人数
    const val EVENT_ID_U_VOICE_CALL_MATCHING = "u_voice_call_matching"

    // 会话-发起回拨通话来源(回拨按钮)
    const val EVENT_ID_U_VIDEO_CALL_BACK = "u_video_call_back"

    // 会话-索要私密照
    const val EVENT_ID_U_ASK_FOR_PRIVATE_PHOTOS = "u_Ask_for_private_photos"

    /**
     * callPoint reports this event for the CALL_VIDEO_10 and CALL_VIDEO_10_AUTO_ANSWER speed
     * types.
     */
    const val EVENT_ID_U_FREE_VIDEO_CALL = "u_Free_video_call"

    // 会话-视频通话来源(打视频通话-右)
    const val EVENT_ID_U_VIDEO_CALL_SOURCE = "u_Video_call_Source"

    // 会话-会员来源(开通接口--来源)
    const val EVENT_ID_U_VIP_SOURCE = "u_VIP_Source"

    // 会话-会员充值（金额）
    const val EVENT_ID_U_VIP_RECHARGE = "u_VIP_recharge"

    // 会话-取消会员充值次数
    const val EVENT_ID_U_VIP_RECHARGE_01 = "u_VIP_recharge_01"

    // 会话-点击会员充值金额数量
    const val EVENT_ID_U_VIP_TYPE = "u_VIP_type"

    // 会话-监听发送状态点击
    const val EVENT_ID_U_MESSAGE_DIALOG_PAGE_SOURCE = "u_Message_dialog_page_Source"

    // 会话-发送状态点击不同选项数量
    const val EVENT_ID_U_MESSAGE_DIALOG_PAGE_TYPE = "u_Message_dialog_page_type"

    // 会话-预充值提示
    const val EVENT_ID_U_RECHARGE_POP_UP_SOURCE = "u_Recharge_pop_up_Source"

    // 会话-预充值选择充值
    const val EVENT_ID_U_RECHARGE_POP_UP_TYPE = "u_Recharge_pop_up_Type"

    const val EVENT_ID_U_RECHARGE_POP_UP_TYPE01 = "u_Recharge_pop_up_Type01"

    // 赠送vip点击数量
    const val EVENT_ID_U_SVIP_RECHARGE_TYPE = "u_SVIP_recharge_type"

    // SVIP充值按钮
    const val EVENT_ID_U_SVIP_RECHARGE_TYPE01 = "u_SVIP_recharge_type01"

    // 确认取消数量
    const val EVENT_ID_U_SVIP_RECHARGE_TYPE02 = "u_SVIP_recharge_type02"

    // 开通会员
    const val EVENT_ID_U_MONTHLY_CARD_TYPE01 = "u_Monthly_card_type01"

    const val EVENT_ID_U_MONTHLY_CARD_TYPE = "u_Monthly_card_type"

    // 开通会员来源
    const val EVENT_ID_U_MONTHLY_CARD_SOURCE = "u_Monthly_card_Source"

    // 首页
    const val EVENT_ID_U_INDEX_ARRIVED = "u_index_arrived"

    const val EVENT_ID_U_INDEX_LOADING = "u_index_loading"

    // 朋友圈
    const val EVENT_ID_U_MOMENT_ARRIVED = "u_moment_arrived"

    // 朋友圈
    const val EVENT_ID_U_MOMENT_ARRIVED_DOWN = "u_moment_arrived_down"

    // 消息
    const val EVENT_ID_U_SECRETARY_NOTICE = "u_Secretary_notice"

    // 我的-我的
    const val EVENT_ID_U_PROFILE = "u_profile"

    // 我的-赠送礼物
    const val EVENT_ID_U_GIVING_GIFTS = "u_giving_gifts"

    // 我的-赠送礼物成功
    const val EVENT_ID_U_GIVING_GIFTS_SUCCESS = "u_giving_gifts_success"

    // 用户充值结果
    const val EVENT_ID_U_USER_PAY = "u_user_pay"

    const val EVENT_ID_U_SIGN_IN = "u_sign_in"

    // 私信-任务中心
    const val EVENT_ID_U_TASK_CENTER = "u_Task_Center"

    const val EVENT_ID_U_INVITE_FRIENDS = "u_Invite_friends"

    const val EVENT_ID_U_VISITOR_LIST = "u_Visitor_list"

    const val EVENT_ID_U_GUARD_POP_UP_WINDOW = "u_Guard_pop_up_window"

    // 监听公告点击
    const val EVENT_ID_U_SECRETARY_NOTICE_LINK = "u_Secretary_notice_link"

    const val EVENT_ID_H5_TURNTABLE_ARRIVED = "h5_turntable_arrived"

    // 转盘弹窗出现数量 充值后
    const val EVENT_ID_H5_TURNTABLE_POP_UP = "h5_turntable_pop_up"

    // 转盘点击数量 充值后
    const val EVENT_ID_H5_TURNTABLE_CLICK = "h5_turntable_click"

    // 点击立即充值框
    const val EVENT_ID_H5_TURNTABLE_CLICK_RECHARGE = "h5_turntable_click_recharge"

    // 立即充值框点击充值类型 充值后
    const val EVENT_ID_H5_TURNTABLE_CLICK_RECHARGE_TYPE = "h5_turntable_click_recharge_type"

    // 我的-头像进入数量
    const val EVENT_ID_U_PROFILE_ARRIVED = "u_profile_arrived"

    // 我的-头像进入数量
    const val EVENT_ID_U_PROFILE_ARRIVED_OWN = "u_profile_arrived_own"

    // 我的-点击我的
    const val EVENT_ID_U_PROFILE_OWN = "u_profile_own"

    // 认证
    const val EVENT_ID_U_AUTHENTICATION_CENTER = "u_authentication_center"

    // 公聊-赠送礼物数量
    const val EVENT_ID_U_GIFT_PANEL = "u_Gift_panel"

    // 资料编辑
    const val EVENT_ID_U_DATA_EDITING = "u_Data_editing"

    // 上传照片
    const val EVENT_ID_U_PICTURE_SENDING = "u_Picture_sending"

    const val EVENT_ID_U_MOMENT_LOADING = "u_moment_loading"

    // 发现
    const val EVENT_ID_U_MOMENT_LOADING_UP = "u_moment_loading_up"

    // 通话-金币充值库统计
    const val EVENT_ID_U_COIN_RECHARGE_SOURCE = "u_Coin_recharge_Source"

    // 通话-金币充值库统计
    const val EVENT_ID_U_COIN_RECHARGE_TYPE02 = "u_Coin_recharge_type02"

    // 通话-金币充值库统计
    const val EVENT_ID_U_COIN_RECHARGE_TYPE = "u_Coin_recharge_type"

    // 通话-金币充值库统计
    const val EVENT_ID_U_COIN_RECHARGE_TYPE01 = "u_Coin_recharge_type01"

    // parameterType 1 reports the parameter as "Source", anything else as "Type"
    fun basePoint(event: String?, parameterType: Int, parameter: String) {
        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so the caller returns
        // at once. The work is not tied to any screen's lifecycle.
        GlobalScope.launch {
            // A null or empty event ID records nothing at all.
            if (!StringUtils.isEmpty(event)) {
                var userId = ""
                // With no logged-in user, or a user without a uid, userId stays empty and the
                // three user attributes are left out of the map.
                UserManager.getUser()?.uid?.let {
                    userId = it
                }
                val map = HashMap<String, String>()
                if (!StringUtils.isEmpty(userId)) {
                    // Keeps only the last two characters of the uid, for example "12345" becomes
                    // "45". A one- or two-character uid is kept as it is.
                    if (userId.length > 2) {
                        userId = userId.substring(userId.length - 2, userId.length)
                    }
                    // Nru is "1" while the current epoch time in seconds is still below the stored
                    // record due time, and "0" after that.
                    map["Nru"] = if ((System.currentTimeMillis() / 1000) < SpKeyConfig.getRecordDueTime()) "1" else "0"
                    // Any sex value other than "1" is sent as "0".
                    map["sex"] = if (UserManager.getUserSex() == "1") "1" else "0"
                    // The uid tail is parsed as a number to split users into two groups. For
                    // example, "45" gives 45, which falls in 0..49, so User_AB is "1". "87" gives
                    // "0".
                    val index = userId.toInt()
                    map["User_AB"] = if (index in 0..49) "1" else "0"
                }
                // The package name is sent with every event, whether or not a user is logged in.
                map["App_"] = AppUtils.getAppPackageName()

                // An empty parameter adds neither a Source nor a Type key.
                if (!StringUtils.isEmpty(parameter)) {
                    if (parameterType == 1) {
                        map["Source"] = parameter
                    } else {
                        map["Type"] = parameter
                    }
                }
                // Passes the application context from Utils, so this works without an Activity
                // reference.
                MobclickAgent.onEvent(Utils.getApp(), event, map)
            }
        }
    }


    fun buryingSplash() {
        // The observer's methods are empty, so every value, error and completion is dropped. The
        // request is fire-and-forget.
        NetHelper.getInstance().create(ApiInterface::class.java)
            .buryingSplash()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(object : DisposableObserver<Any>() {
                override fun onNext(t: Any) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Subscribes with no callbacks, so the server's response is never read.
     */
    fun buryingRegister() {
        NetHelper.getInstance().create(ApiInterface::class.java)
            .buryingRegister()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe()
    }

    /**
     * Like buryingRegister, this sends the request and discards the result.
     */
    fun buryingOpen() {
        NetHelper.getInstance().create(ApiInterface::class.java)
            .buryingOpen()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe()
    }

    /**
     * Records a call event only when speedType matches one of the listed states. type and typeDes
     * must each be a single digit.
     */
    fun callPoint(isVideo: Boolean, speedType: Int, isSender: Boolean, type: Int, typeDes: Int) {
        // The automatic-answer state and the manual state of each call kind map to the same event.
        val umengEventId = when (speedType) {
            AppConstants.SPEED_TYPE.CALL_AUDIO_AUTO_ANSWER.state, AppConstants.SPEED_TYPE.CALL_AUDIO.state -> {
                EVENT_ID_U_VOICE_CALL_MATCHING
            }

            AppConstants.SPEED_TYPE.CALL_VIDEO_AUTO_ANSWER.state, AppConstants.SPEED_TYPE.CALL_VIDEO.state -> {
                EVENT_ID_U_VIDEO_CALL_MATCHING
            }

            AppConstants.SPEED_TYPE.CALL_VIDEO_10_AUTO_ANSWER.state, AppConstants.SPEED_TYPE.CALL_VIDEO_10.state -> {
                EVENT_ID_U_FREE_VIDEO_CALL
            }

            AppConstants.SPEED_TYPE.NORMAL_CALL_AUDIO.state -> {
                EVENT_ID_U_VOICE_CALL
            }

            AppConstants.SPEED_TYPE.NORMAL_CALL_VIDEO.state -> {
                EVENT_ID_U_VIDEO_CALL
            }

            AppConstants.SPEED_TYPE.CALL_VIDEO_10_CALLBACK.state -> {
                EVENT_ID_U_VIDEO_CALL_BACK
            }

            // For NONE, isVideo decides between the plain video and voice call events.
            AppConstants.SPEED_TYPE.NONE.state -> {
                if (isVideo) {
                    EVENT_ID_U_VIDEO_CALL
                } else {
                    EVENT_ID_U_VOICE_CALL
                }
            }

            else -> {
                // An unknown speed type returns before anything is sent.
                return
            }
        }

        // "1" marks the user who placed the call and "2" the user who received it.
        val callType = if (isSender) "1" else "2"

        // 来源
        val sourceOrTypeDes = type.toString()
        // Only values 0 to 9 pass this check. A value of 10 or more, or a negative number such as
        // -1 ("-1" has two characters), skips the event.
        if (StringUtils.isEmpty(sourceOrTypeDes) || sourceOrTypeDes.length != 1) {
            return
        }

        // 类型
        val typeDes2 = typeDes.toString()
        // typeDes must pass the same one-digit check as type.
        if (StringUtils.isEmpty(typeDes2) || typeDes2.length != 1) {
            return
        }
        // Builds a four-part code: call direction, user sex, type, typeDes. For example, a sender
        // with sex "1", type 3 and typeDes 2 gives "1132". parameterType 0 makes basePoint store
        // it under "Type". If the sex value is not one character long, the code's length changes.
        basePoint(umengEventId, 0, callType + UserManager.getUserSex() + sourceOrTypeDes + typeDes2)
    }
}

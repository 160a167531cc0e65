/*
 * Defines the string tags used to route RxBus events, and helper functions that post a payload
 * under one of those tags so that subscribers registered on the same tag receive it. Each helper
 * wraps RxBus.get().post(tag, payload). Some helpers drop null beans before posting, and others
 * post an empty string as a bare signal. hasUnreadService keeps the unread customer-service state
 * in memory next to the posted events, so code can read the current value without having received
 * an event.
 */
package com.evtevex.utils.constant

import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.SocketBeanQuickMating
import com.evtevex.utils.bean.SocketBeanTv
import com.evtevex.utils.bean.SystemMsgBean
import com.evtevex.utils.bean.TemplateBean
import com.hwangjr.rxbus.RxBus

/**
 * 可以定义很多tag常量来区分不同的消息对象
 */
object RxBusTags {

    /**
     * Subscribers are matched on the exact string value, not the constant name, so changing a
     * value breaks every subscriber that listens under the old string.
     */
    const val MSG_MALE_AVATAR = "msg_male_avatar"
    const val MSG_COIN_CLOSE = "msg_coin_close"
    const val MSG_QUICK_MATING_10 = "msg_quick_mating_10"
    const val TAG_PAGE_TV = "tag_page_tv"
    const val TAG_PAGE_IM_NEW_MSG = "tag_page_im_new_msg"
    const val TAG_PAGE_IM_NEW_MSG_HOME = "tag_page_im_new_msg_home"
    const val TAG_PAGE_BIND_PHONE = "tag_page_bind_phone"
    const val TAG_PAGE_MOMENTS_NEW_MSG = "tag_page_moments_new_msg"
    const val TAG_PAGE_SYSTEM_MSG = "tag_page_system_msg"
    const val TAG_PAGE_UNREAD_SERVICE_ME = "tag_page_unread_service_me"
    const val TAG_PAGE_UNREAD_SERVICE = "tag_page_unread_service"
    const val TAG_PAGE_ME = "tag_page_me"
    const val TAG_USER_BLACK = "tag_user_black"
    const val TAG_TX_REFRESH_AUTH = "tag_tx_refresh_auth"
    const val TAG_CONTACT_ADD_NEW = "tag_contact_add_new"
    const val TAG_REFRESH_VIDEO_PAGE = "tag_refresh_video_page"
    const val TAG_REFRESH_USER_INFO_PAGE = "tag_refresh_user_info_page"
    const val TAG_RECHARGE_SUCCESS = "tag_recharge_success"
    const val TAG_ME_TASK_AUTH_SUCCESS = "tag_me_task_auth_success"
    const val TAG_ON_ACTIVITY_RESULT_USER_MOMENTS = "tag_on_activity_result_user_moments"
    const val TAG_ON_ACTIVITY_RESULT_USER_INFO = "tag_on_activity_result_user_info"
    const val TAG_REFRESH_MESSAGE_LIST = "tag_refresh_message_list"
    const val TAG_REFRESH_MESSAGE_LIST_ONLINE_RELATION = "tag_refresh_message_list_online_relation"
    const val TAG_REFRESH_MESSAGE_LIST_FOR_RESULT = "tag_refresh_message_list_for_result"

    const val TAG_REFRESH_HOME_RECOMMEND_ACCOST_STATE = "tag_refresh_home_recommend_accost_state"
    const val TAG_IM_CHAT_WECHAT_STATE = "tag_im_chat_wechat_state"
    const val TAG_IM_CHAT_HIDE_FOST = "tag_im_chat_hide_fost"
    const val TAG_IM_CHAT_TEMPLATE = "tag_im_chat_template"
    const val TAG_IM_CHAT_TEMPLATE_CHANGE = "tag_im_chat_template_change"
    const val TAG_REFRESH_SLIDE_REQUEST_COUNT = "tag_refresh_slide_request_count"
    const val TAG_PAGE_REFRESH_MYMY = "tag_page_refresh_mymy"

    const val MSG_RECORD_SAY_HI_COMMIT_SUCCESS = "msg_record_say_hi_commit_success"
    const val MSG_RECORD_COMMIT__SUCCESS = "msg_record_commit_success"
    const val TAG_PRIVATE_PHOTO_DEL = "TAG_PRIVATE_PHOTO_DEL"
    const val TAG_PRIVATE_PHOTO_PAY_SUCCESS = "TAG_PRIVATE_PHOTO_PAY_SUCCESS"

    //聊天发送私密照片
    const val TAG_IM_CHAT_PRIVATE_PHOTO_SEND = "tag_im_chat_private_photo_send"

    //---------------------------------- 红点提示
    fun tvNewMsg(bean: SocketBeanTv?) {
        // A null bean returns before posting, so subscribers on TAG_PAGE_TV only ever receive a
        // non-null SocketBeanTv.
        if (bean == null) {
            return
        }
        RxBus.get().post(TAG_PAGE_TV, bean)
    }

    //---------------------------------- im new message
    fun imNewMsg() {
        // The empty string only marks that something happened, and subscribers react to the tag
        // alone.
        RxBus.get().post(TAG_PAGE_IM_NEW_MSG, "")
    }

    //---------------------------------- 是否有未读客服
    var hasUnreadService = false
    /**
     * The flag is set before posting, so a subscriber that reads hasUnreadService while handling
     * either event already sees true. Both the service tag and the "me" tag are notified.
     */
    fun imNewServiceMsg() {
        hasUnreadService = true
        RxBus.get().post(TAG_PAGE_UNREAD_SERVICE, true)
        RxBus.get().post(TAG_PAGE_UNREAD_SERVICE_ME, true)
    }

    /**
     * Only TAG_PAGE_UNREAD_SERVICE receives false here; the "me" tag is reset separately through
     * meUndoClear.
     */
    fun imNewServiceMsgClear() {
        hasUnreadService = false
        RxBus.get().post(TAG_PAGE_UNREAD_SERVICE, false)
    }

    //moment new msg
    fun momentsNewMsg() {
        RxBus.get().post(TAG_PAGE_MOMENTS_NEW_MSG, "")
    }


    /**
     * The argument s is ignored, and an empty string is posted as a signal.
     */
    fun msgCoinClose(s: Any?) {
        RxBus.get().post(MSG_COIN_CLOSE, "")
    }

    /**
     * Unlike msgQuickMating, there is no null check here, so a null bean is passed straight to
     * post.
     */
    fun msgMaleAvatar(bean: SocketBeanQuickMating?) {
        RxBus.get().post(MSG_MALE_AVATAR, bean)
    }

    fun msgQuickMating(bean: SocketBeanQuickMating?) {
        if (bean == null) {
            return
        }
        RxBus.get().post(MSG_QUICK_MATING_10, bean)
    }

    fun systemMsgNewMsg(bean: SystemMsgBean?) {
        if (bean == null) {
            return
        }
        RxBus.get().post(TAG_PAGE_SYSTEM_MSG, bean)
    }

    fun meUndo() {
        RxBus.get().post(TAG_PAGE_UNREAD_SERVICE_ME, true)
    }

    fun meUndoClear() {
        RxBus.get().post(TAG_PAGE_UNREAD_SERVICE_ME, false)
    }


    /**
     * The wallet coin value is forwarded unchanged as a String, with no parsing.
     */
    fun rechargeSuccess(walletCoin: String) {
        RxBus.get().post(TAG_RECHARGE_SUCCESS, walletCoin)
    }

    var testRecharge = false

    fun chatTemplateChange(result: TemplateBean) {
        RxBus.get().post(TAG_IM_CHAT_TEMPLATE_CHANGE, result)
    }

    /**
     * The list is forwarded as given, and may be null.
     */
    fun freshHomeRecommendUI(list: ArrayList<HomeListBean.Data?>?) {
        RxBus.get().post(TAG_REFRESH_HOME_RECOMMEND_ACCOST_STATE, list)
    }

    fun openChatTemplate() {
        RxBus.get().post(TAG_IM_CHAT_TEMPLATE, "")

    }

    /**
     * The integer type is the whole payload, so subscribers on TAG_PAGE_REFRESH_MYMY tell requests
     * apart by its value.
     */
    fun refreshMYMY(type: Int) {
        RxBus.get().post(TAG_PAGE_REFRESH_MYMY, type)
    }

}

/*
 * Picks the backend, H5, socket and IM settings the app talks to, and holds the relative paths of
 * its server endpoints and pages. Each setting is read from Android resources when the companion
 * is first used, with one set per server type: release, test, develop and local develop. The
 * getters choose a set by comparing AppConstants.serverType() with each ServeType's pname, and any
 * value that matches none of them falls through to the develop set. initBaseUrls overwrites only
 * the release set at run time. When the IM app id changes, it first logs out and uninitializes the
 * IM SDK, so later getter calls see the new release values.
 */
package com.evtevex.utils.net

import com.blankj.utilcode.util.Utils
import com.tencent.qcloud.meet_tim.TIMHelperJava
import com.tencent.qcloud.meet_tim.uikit.TUIKit
import com.evtevex.utils.R
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.inter.IntListener

class ApiURL {
    /**
     * Every initializer below calls Utils.getApp(), so that utility must already hold the
     * application before anything in this companion is first read.
     */
    companion object{
         /**
          * Starts as the release resource value but is a var that initBaseUrls replaces.
          * RELEASE_URL keeps the resource value for getBaseFmUrl(forceRelease = true).
          */
         var BASE_URL = Utils.getApp().resources.getString(R.string.base_url_release)
         val RELEASE_URL = Utils.getApp().resources.getString(R.string.base_url_release)
        /**
         * Same pairing as BASE_URL: initBaseUrls can replace this var, while RELEASE_H5_HOST keeps
         * the resource value for getBaseH5Url(forceRelease = true).
         */
        private var BASE_H5_HOST = Utils.getApp().resources.getString(R.string.base_url_h5_release)
        private val RELEASE_H5_HOST = Utils.getApp().resources.getString(R.string.base_url_h5_release)

        /**
         * The only release socket value, with no read-only copy, so once initBaseUrls replaces it
         * the resource value is not kept anywhere in this class.
         */
        private var SOCKET_BASE_URL = Utils.getApp().resources.getString(R.string.base_url_socket_release)
        /**
         * A fixed string, not read from resources, that getTenImSererId returns for every server
         * type.
         */
        private val IM_SERER_ID = "administrator"
        /**
         * The current release IM app id. checkImAppId compares against it and initBaseUrls
         * replaces it, while sdKAppIdRelease keeps the resource value.
         */
        private var sdKAppId =Utils.getApp().resources.getInteger(R.integer.im_app_id_release)
        val sdKAppIdRelease =Utils.getApp().resources.getInteger(R.integer.im_app_id_release)
        /**
         * The integer resource is stored as a String so that initBaseUrls can replace it with the
         * string kf_uid.
         */
        private var IM_SERVICE_ID_RELEASE = Utils.getApp().resources.getInteger(R.integer.im_release_service_id).toString()

        /**
         * The test set is returned when serverType() equals ServeType.TEST.pname. These values are
         * read-only and initBaseUrls leaves them untouched.
         */
        val GRAY_URL = Utils.getApp().resources.getString(R.string.base_url_test)
        private val GRAY_H5_HOST = Utils.getApp().resources.getString(R.string.base_url_h5_test)
        private val SOCKET_GRAY_URL = Utils.getApp().resources.getString(R.string.base_url_socket_test)
        private val SDKAPPID_TEST =Utils.getApp().resources.getInteger(R.integer.im_app_id_test)
        private val IM_SERVICE_ID_TEST = Utils.getApp().resources.getInteger(R.integer.im_test_service_id).toString()

        /**
         * The develop set is returned for ServeType.DEVELOP and also for any serverType() value
         * that matches none of the other pnames.
         */
        private val DEVELOP_URL = Utils.getApp().resources.getString(R.string.base_url_develop)
        private val DEVELOP_H5_HOST = Utils.getApp().resources.getString(R.string.base_url_h5_develop)
        private val SOCKET_DEVELOP_URL = Utils.getApp().resources.getString(R.string.base_url_socket_develop)
        private val SDKAPPID_DEVELOP =Utils.getApp().resources.getInteger(R.integer.im_app_id_develop)
        private val IM_SERVICE_ID_DEVELOP = Utils.getApp().resources.getInteger(R.integer.im_develop_service_id).toString()


        /**
         * The local set has URLs only. For DEVELOP_LOCAL, getTenImAppId and getTenImServiceIM
         * return the develop IM values.
         */
        private val DEVELOP_LOCAL_URL = Utils.getApp().resources.getString(R.string.base_url_local)
        private val DEVELOP_LOCAL_H5_URL = Utils.getApp().resources.getString(R.string.base_url_h5_local)
        private val SOCKET_DEVELOP_LOCAL_URL = Utils.getApp().resources.getString(R.string.base_url_socket_local)


        /**
         * Returns false for null. Otherwise it compares with sdKAppId whatever the server type is,
         * so in test mode it still checks the release id. Example: if sdKAppId is 100, then 100
         * gives true and 200 gives false.
         */
        fun checkImAppId(appId: Int?):Boolean{
            val im_app_id = sdKAppId
            return appId != null && (im_app_id == appId)
        }


        /**
         * With forceRelease it returns RELEASE_URL, the resource value, even after initBaseUrls
         * has changed BASE_URL. Example: with serverType() equal to TEST.pname it returns
         * GRAY_URL, and with a string that matches no pname it returns DEVELOP_URL.
         */
        fun getBaseFmUrl(forceRelease:Boolean = false):String{
            if (forceRelease){
                return RELEASE_URL
            }
            // The server type is read on every call, so a change to it affects the next call
            // without touching any field here.
            val serverType = AppConstants.serverType()
            return if (serverType == AppConstants.ServeType.RELEASE.pname){
                BASE_URL
            }else if (serverType == AppConstants.ServeType.TEST.pname){
                GRAY_URL
            }else{
                if (serverType == AppConstants.ServeType.DEVELOP_LOCAL.pname){
                    DEVELOP_LOCAL_URL
                }else{
                    DEVELOP_URL
                }
            }

        }

        /**
         * Same selection as getBaseFmUrl, applied to the H5 hosts. forceRelease returns
         * RELEASE_H5_HOST and ignores any host that initBaseUrls stored.
         */
        fun getBaseH5Url(forceRelease:Boolean = false):String{

            if (forceRelease){
                return RELEASE_H5_HOST
            }
            val serverType = AppConstants.serverType()
            return if (serverType == AppConstants.ServeType.RELEASE.pname){
                BASE_H5_HOST
            }else if (serverType == AppConstants.ServeType.TEST.pname){
                GRAY_H5_HOST
            }else{
                if (serverType == AppConstants.ServeType.DEVELOP_LOCAL.pname){
                    DEVELOP_LOCAL_H5_URL
                }else{
                    DEVELOP_H5_HOST
                }
            }

        }

        /**
         * Has no forceRelease option. In release mode it returns SOCKET_BASE_URL, which reflects
         * the latest initBaseUrls call.
         */
        fun getSocketUrl():String{
            val serverType = AppConstants.serverType()
            return if (serverType == AppConstants.ServeType.RELEASE.pname){
                SOCKET_BASE_URL
            }else if (serverType == AppConstants.ServeType.TEST.pname){
                SOCKET_GRAY_URL
            }else{
                if (serverType == AppConstants.ServeType.DEVELOP_LOCAL.pname){
                    SOCKET_DEVELOP_LOCAL_URL
                }else{
                    SOCKET_DEVELOP_URL
                }
            }

        }
        /**
         * In release mode it returns sdKAppId, which initBaseUrls may have replaced. Both the
         * local and the fallback branches return SDKAPPID_DEVELOP.
         */
        fun getTenImAppId():Int{
            val serverType = AppConstants.serverType()
            return if (serverType == AppConstants.ServeType.RELEASE.pname){
                sdKAppId
            }else if (serverType == AppConstants.ServeType.TEST.pname){
                SDKAPPID_TEST
            }else{
                if (serverType == AppConstants.ServeType.DEVELOP_LOCAL.pname){
                    SDKAPPID_DEVELOP
                }else{
                    SDKAPPID_DEVELOP
                }
            }

        }

        /**
         * Every branch returns IM_SERER_ID, so the result does not depend on serverType().
         */
        fun getTenImSererId():String{
            val serverType = AppConstants.serverType()
            return if (serverType == AppConstants.ServeType.RELEASE.pname){
                IM_SERER_ID
            }else if (serverType == AppConstants.ServeType.TEST.pname){
                IM_SERER_ID
            }else{
                if (serverType == AppConstants.ServeType.DEVELOP_LOCAL.pname){
                    IM_SERER_ID
                }else{
                    IM_SERER_ID
                }
            }

        }
        /**
         * In release mode it returns IM_SERVICE_ID_RELEASE, which is the kf_uid from the latest
         * initBaseUrls call if there was one. The local and fallback branches both return the
         * develop id.
         */
        fun getTenImServiceIM():String{
            val serverType = AppConstants.serverType()
            return if (serverType == AppConstants.ServeType.RELEASE.pname){
                IM_SERVICE_ID_RELEASE
            }else if (serverType == AppConstants.ServeType.TEST.pname){
                IM_SERVICE_ID_TEST
            }else{
                if (serverType == AppConstants.ServeType.DEVELOP_LOCAL.pname){
                    IM_SERVICE_ID_DEVELOP
                }else{
                    IM_SERVICE_ID_DEVELOP
                }
            }

        }


        /**
         * Replaces only the release-slot values. The getters expose them only when serverType() is
         * RELEASE and forceRelease is false, so in test or develop mode the new values stay
         * unused.
         */
        fun initBaseUrls(
            domain: String,
            h5_domain: String,
            socket_domain: String,
            tx_sdkappid: Int,
            kf_uid: String,
            resultListener: IntListener? = null){
            BASE_URL = domain
            BASE_H5_HOST = h5_domain
            SOCKET_BASE_URL = socket_domain
            // a changed IM app id requires logging out and releasing the IM SDK first
            val result = if (!checkImAppId(tx_sdkappid)){
                // getMethod(...).invoke(null) succeeds only for a public static method with no
                // parameters. A missing or non-static method, or an exception thrown inside the
                // call, is caught and dropped here.
                try {
                    TIMHelperJava::class.java.getMethod("logout").invoke(null)
                } catch (e: Exception) {

                }
                // Kept in its own try so that the SDK is still uninitialized when logout fails.
                try {
                    TUIKit::class.java.getMethod("unInitSdk").invoke(null)
                } catch (e: Exception) {

                }
                // 1 tells the listener that the IM app id changed and the SDK was reset, and 0
                // that it was the same. Example: if sdKAppId is 100, passing 200 gives 1, and a
                // second call with 200 then gives 0.
                1
            }else{
                0
            }

            // Must run after checkImAppId. If the id were stored first, the comparison would
            // always match and the IM SDK would not be reset.
            sdKAppId  = tx_sdkappid
            // kf_uid replaces only the release service id, so the test and develop ids keep their
            // resource values.
            IM_SERVICE_ID_RELEASE = kf_uid
            // Called on the calling thread after every field has been stored, so the listener
            // already sees the new values through the getters. A null listener is skipped.
            resultListener?.result(result)
        }

        const val ENCRYPT = "ENCRYPT"

        const val TYPE_USER = "type_user"
        const val TYPE_PAY = "type_pay"
         /**
          * A fixed absolute URL, not read from resources, that neither serverType() nor
          * initBaseUrls affects.
          */
         const val BASE_NOTHING = "http://203.0.113.10:8100/"

        /**
         * The entries from here on are relative paths with no leading slash. Nothing in this class
         * joins them to a base URL.
         */
        const val BUG_FEEDBACK = "api/index/phoneerror"

         const val LOGIN_USER_INFO = "api/Common/getLoginUsers"

        const val LOGIN_CODE  = "api/Sms/setSend"
        const val LOGIN_RANDOM_NICKNAME = "api/common/get_nickname"
        const val LOGIN_BY_ONE_KEY = "api/user/shanyanlogin"
        const val MOBILE_LOGIN="api/User/mobilelogin"
        /**
         * SET_INFO and MY_SET_INFO differ only in the controller segment (User versus My), so they
         * name two distinct paths.
         */
        const val SET_INFO="api/User/setInfo"
        const val OAUTH_CALLBACK="api/wxlogin/oauth_callback"

        const val COMMON_RESOURCE = "api/Common/getResource"
        const val COMMON_INIT = "api/common/init"


        const val CAROUSEL_BANNER ="api/Index/carousel"

        const val USER_ACTIVE ="api/Index/useractive"
        const val SMS_SET_SEND ="api/My/getInfo"

        const val MEMBER_CONFIG = "api/Member/getMemberConfig"
        const val PAY_PRODUCT_LIST = "api/pay/getPayCoinConfig"
        const val PAY_PRODUCT_LIST_TUI = "api/member/reco_price"
        const val PAY_CREATE_ORDER = "api/pay/makeOrder"
        const val PAY_PRAM = "api/pay/paymentOrder"
        const val PAY_RESULT = "api/pay/checkRechargeResult"

        const val QINIU_TOKEN = "api/common/getQiniuToken"
        const val FEEDBACK = "api/My/setFeedback"

        const val SOCKET_INIT = "api/push/binduid"
        const val USER_SIGN_IM_TOKEN = "api/Chat/getUserSign"

        const val NONE = "NONE"
        /**
         * Bound at compile time to the NONE string, not to ENCRYPT. Changing it needs a rebuild,
         * not a run-time switch.
         */
        const val encryptType = NONE

        //首页
        const val GET_CHANGE_CASH_OR_GOLD_LIST = "api/h5/getGoodsList"
        const val GET_INVENTORY_LIST = "api/H5/getUsersLogList"
        const val GET_HOME_RECOMMEND_LIST = "api/index/userList"
        const val GET_HOME_FAST_RECOMMEND_LIST = "api/index/onekeyaccost_list"
        const val PAY_STATUS_PAY_CHALL = "api/index/paychall"
        const val QUICK_MATING_ENTER = "api/speeddating/speed"
        const val QUICK_MATING_SPEED10_INFO = "api/speeddating/getBeckoninglist"
        const val QUICK_MATING_EXIT = "api/speeddating/close_speed"
        const val INTEGER_PAY = "api/Member/exchange_member"
        const val GET_HOME_FACE = "api/index/face_List"

        const val TURNTABLE_SHOW = "api/activity/activityIsShow"

        const val PAY_VIP_GIRL_LIST = "api/Member/getMemberConfigCSvip"

        const val CHAT_MENU_SHOW ="api/Common/menuShow"

        const val MEMBER_FIND_LOOK = "api/member/memberFindLook"

        /**
         * Entries under app/ that end in .html name pages, unlike the api/ entries.
         */
        const val H5_ACTIVE_TURNTABLE_BILLBOARD = "app/turntable/index.html"
        const val H5_TASK = "app/taskCenter/index.html"

        const val H5_TELEVISION = "app/onTv/index.html"

        const val H5_POSTER_SHARE_URL = "app/inviteuser/sharepage.html"


        const val CHECK_YELLOW = "api/voice/room_upimg"


        //m我的
        const val MY_INDEX = "api/My/index"
        /**
         * Controller segments differ in letter case across entries (for example api/My and
         * api/my). Each one is kept exactly as written.
         */
        const val MY_SET_TAG = "api/my/setUserLabel"
        const val MY_SET_INTEREST = "api/my/setUserInterest"
        const val MY_SET_INFO = "api/My/setInfo"
        const val MY_SET_PHOTO = "api/My/setUsersPhoto"
        const val MY_PHOTO_LIST = "api/My/getPhotoList"
        const val MY_PHOTO_Del = "api/My/setPhotoDde"
        const val APPLY_HOME_FACE_WOMAN = "api/Member/girlsetInFace"
        const val APPLY_HOME_FACE_WOMAN_SET ="api/index/up_appearance"
        const val GET_HOME_FACE_WOMAN = "api/Member/girlgetInFace"
        const val SET_INVITATION_CODE = "api/My/setInviteCode"
        const val BIND_WECHAT = "api/My/bind_wx"
        const val BIND_PHONE = "api/My/phonebind"
        const val USERS_BLOCK_LIST = "api/Setups/getUsersBlockList"
        const val USERS_BLOCK_DEL = "api/Setups/setUsersBlockDel"

        const val GET_FRIEND_LIST= "api/Setups/getUsersContacts"
        const val GET_MONTH_DAY_COIN = "api/Card/revice_coin"
        const val SETTING_CHARGE_LIST = "api/Setups/getConfigureGrade"
        const val SETTING_CHARGE_SET = "api/Setups/setConfigureGrade"

        const val CALLING_ROOM_ID =  "api/common/getroomid"

        const val SWEETHEART_LIST = "api/Setups/getLoverList"
        const val RECEIVED_GIFT_LIST = "api/Setups/getUsersGifts"
        const val USER_REAL_NAME_AUTH = "api/my/userRealNameAuth"
        const val USER_REAL_PERSON_AUTH = "api/my/userRealPersonAuth"
        const val USER_AUTH_STATE = "api/My/userGetStates"
        const val MOMENTS_NOTIFY_LIST = "api/Dynamic/getMyDynamicLog"
        const val MOMENTS_REPORT = "api/Establish/setFollow"
        const val MY_MOMENTS_DEL = "api/Dynamic/delDynamic"
        const val MY_MOMENTS_SEND = "api/Dynamic/setDynamic"
        const val MY_MOMENTS_SEE = "api/Dynamic/seeDynamic"
        const val MY_MOMENTS_COMMENT = "api/Dynamic/commentDynamic"
        const val MY_MOMENTS_COMMENT_DEL = "api/Dynamic/setCommentDel"
        const val MY_MOMENTS_DETAIL = "api/Dynamic/detailsDynamic"
        const val MY_MOMENTS_COMMENT_LIST = "api/Dynamic/getCommentDynamic"
        const val MY_MOMENTS_FABULOUS = "api/Dynamic/fabulousDynamic"

        const val IM_APPLY_WECHAT = "api/My/get_wx"
        const val IM_APPLY_WECHAT_set = "api/My/set_wx"
        const val IM_APPLY_AGREE_WECHAT = "api/My/agree_wx"
        const val IM_APPLY_ASK_GIFT = "api/Ask/ask_gift"
        const val IM_PRIVATE_GUARD = "api/Ask/man_hold_consume"

        const val MY_IMPROVE_DATA = "api/my/improve_data"
        const val IM_PRIVATE_PHOTO_SEND = "api/Ask/ask_photo"
        const val IM_PRIVATE_PHOTO_PAY_REFUSE_PHOTO = "api/Ask/pay_refuse_photo"
        const val IM_SPEEDDATING = "api/speeddating/up_status"

        const val IM_SEND_MESSAGE = "api/chat/send_message"
        const val IM_CALL_TIME = "api/Chatdeduction/deduct_money"
        const val IM_CALL_START_CONNECT = "api/Reports/setRepay"
        const val IM_CALL_SPEED_10_BECKONING_SET = "api/speeddating/beckoning_set"
        /**
         * Holds the same path string as BURYING_OPEN_SPLASH, so editing one constant does not
         * change the other.
         */
        const val IM_MSG_COIN = "api/Appdata/setAppActivation"
        const val IM_NEXT_PROFIT = "api/chat/get_nextprofit"
        const val IM_SEND_AUDIO_VIDEO_COIN = "api/ChatDeduction/getSe"
        const val IM_SEND_AUDIO_VIDEO_COIN_DEDUCT = "api/Chatdeduction/getVvoice"
        const val IM_SEND_MESSAGE_COIN = "api/ChatDeduction/sendmsg_before"
        const val IM_CHAT_INPUT_EXTEND_BTN_STATE ="api/Ask/message_home_list_show"

        const val IM_CONVERSATION_RELATION ="api/im/getUsersChatRelation"
        const val IM_CONVERSATION_RELATION_BY_UID ="api/im/getUsersIntimacy"
        const val  IM_GROUP_CREATE = "api/Groupchat/create_group"



        const val GIFT_TYPE_LIST = "api/Gift/getClassificationList"
        const val GIFT_LIST = "api/Gift/getGiftList"
        const val GIFT_SEND = "api/ChatDeduction/setGiveGift"
        const val SET_MEMBER_CONFIG = "api/Member/setMemberSwitch"

        const val MEMBER_CHAT_LIST = "api/Member/memberchat"
        const val MEMBER_CONFIG_NEW = "api/Member/getMemberConfigSvip"
        const val COIN_COST_VIP_INFO = "api/Member/genjvip"
        const val MALE_AVATAR_GUIDENCE = "api/Member/usersava"
        const val MESSAGE_ACCOST_LIST = "api/chat/chatlist"

        const val MSG_GET_CONFIGURE_GRADE = "api/IM/getConfigureGrade"
        const val MSG_SET_CONFIGURE_GRADE = "api/IM/setConfigureGrade"
        const val MSG_SET_CONFIGURE_GRADE_DEL = "api/IM/delUsersGreets"

        const val MSG_GET_CONFIGURE_GRADE_WITH_VOICE = "api/Member/getCall"
        const val MSG_SET_CONFIGURE_GRADE_WITH_VOICE = "api/Member/setCall"

        const val GET_GROUP_INFO = "api/Groupchat/get_group_info"
        const val GET_GROUP_LIST = "api/Groupchat/get_group_list"
        const val GET_GROUP_LIST_RECOMMEND = "api/Groupchat/get_recommend_group_list"
        const val GET_GROUP_MEMEBER_IN = "api/Groupchat/add_group_member"

        const val MESSAGE_CHAT_DEL = "api/chat/chat_del"
        const val MESSAGE_CHAT_CLEAR_CONTENT = "api/chat/chat_delzuixin"
        const val MESSAGE_CHAT_UNREAD = "api/chat/chat_unreaddel"
        const val MESSAGE_CHAT_READ_ALL = "api/chat/chat_readall"
        const val MESSAGE_CHAT_UP = "api/chat/chat_up"

        const val GET_VOICE_SIGN_SCRIPT_CLASSIFY="api/Voice/getTextCateListt"
        const val GET_VOICE_SIGN_SCRIPT="api/Voice/getTextList"
        const val GET_VOICE_SIGN_BGM="api/Voice/getBgmList"

        const val VOICE_SIGN_COMMIT="api/Voice/setVoice"

        const val ONE_KEY_ACCOST="api/chatdeduction/onekeyaccost"
        const val POST_CHAT_CAR_LIST="api/Chatcard1v1/get1v1ChatcardList"
        const val POST_SET_CAR_GLOD="api/Chatcard1v1/set1v1ChatcardGoldcate"
        const val POST_OPEN_CHAT_CAR_GOLD_CATE="api/Chatcard1v1/open1v1Chatcard"
        const val POST_CHAT_CAR_GOLD_CATE="api/Chatcard1v1/get1v1ChatcardGoldcate"

        //推广员接口
        const val PROMOTER_INTEGRAL_DETAILS="api/Promoter/integralDetails"
        const val PROMOTER_APPLY_WITHDRAW="api/Promoter/ApplyWithdraw"
        const val PROMOTER_BIND_CARD="api/Promoter/bind"
        const val PROMOTER_GET_PROMOTER="api/Promoter/GetPromoter"


        const val MOMENTS_LIST = "api/Dynamic/getIndex"
        const val MOMENTS_FOLLOW = "api/Dynamic/setSpot"

        // feedback h5
        const val FEEDBACK_JIAOYOU = "fankui/lvsejiaoyou.html"
        const val FEEDBACK_RANK = "fankui/paihangbang.html"
        const val FEEDBACK_INVITE = "fankui/yaoqing.html"
        const val FEEDBACK_FP = "fankui/fangpianzhinan.html"
        const val FEEDBACK_FRIENDS = "fankui/jiaoyoubaodian.html"
        const val FEEDBACK_REAL_NAME = "fankui/whyzhenrenrenz.html"
        const val FEEDBACK_REAL_NAME_STEP = "fankui/zhenrenrenzhengliuchegn.html"
        const val FEEDBACK_REAL_NAME_QUESTION = "fankui/zhenrenrenzhengshibai.html"

        //h5
        const val H5_PROFIT = "app/gainList/index.html"
        const val H5_FLOW = "app/gainList/goldList.html"
        const val H5_EXCHANGE = "app/gainList/integralList.html"
        const val H5_AGREEMENT = "app/protocol/index.html"
        const val H5_HOME_CHARM_BILLBOARD = "app/rankList/index.html"
        const val H5_CHARM = "app/userAvatar/index.html"
        const val H5_INVITATION = "app/inviteuser/index.html"
        const val H5_INVITATION_CODE = "app/invite/index1.html"
        const val H5_ALIPAY_BINDING = "app/binding/index1.html"
        const val H5_FEEDBACK = "app/reflect/index.html"
        /**
         * Sits among the H5 page paths but is an api/ path, like the entries that follow it.
         */
        const val CHANGE_CASH_OR_GOLD = "api/h5/getIsBinding"

        const val GET_BENIFIT_HOME = "api/h5/getMyProfit"
        const val INVITE_DETAIL = "api/h5/profit_info"
        const val APPLY_WITHDRAW = "api/h5/ApplyWithdraw"
        const val BIND_WECHAT_OR_ALIPAY = "api/H5/setBinding"
        const val BIND_WECHAT_OR_ALIPAY_DEFAULT = "api/H5/setBuildingDefault"
        const val BIND_PAY_TYPE = "api/H5/bindPayType"
        const val MISSION_TASK = "api/H5/taskIndex"
        /**
         * The task entries use the Task controller, while MISSION_TASK just above uses H5.
         */
        const val MISSION_WHITE_LIST = "api/Task/write_list"
        const val MISSION_WHITE_APPLY = "api/Task/write_task_receive"

        const val INVITE_DETAIL_LIST = "api/h5/profit_detail"
        //点赞
        const val LIKE_OR_NO_LIKE = "api/like/setLike"
        const val LIKE_ME_LIST = "api/like/getLikeList"
        const val LIKE_ME_UN_READ = "api/like/getLikeunreadcount"
        const val GET_SYSTEM_MSG = "api/my/get_systemmessage_list"

        const val SING_DAY = "api/Sign/signDay"
        const val CALL_LIST = "api/ChatDeduction/tonghualog"


        /** 注销 */
        const val SETTING_LOGOFF = "api/user/user_logout"

        /** 统计 */
        const val BURYING_OPEN = "api/Reports/setAppDataDays"
        //启动APP
        const val BURYING_OPEN_SPLASH = "api/Appdata/setAppActivation"
        //用户注册过后，上报埋点
        const val BURYING_REGISTER = "api/Reports/getRegisterReport"
    }
}

/*
 * Keeps the string keys under which the app stores settings and cached data in the default SPUtils
 * SharedPreferences file, and wraps some of them in typed getters and setters. Each accessor calls
 * SPUtils.getInstance() again and reads or writes one key, so the object holds no state of its
 * own. A value read back is whatever the last put stored. Readers return a default when the key is
 * absent, and the speed readers and the TV reader also fall back to a default when reading or
 * parsing throws. Changing any key string leaves values already saved under the old string
 * unreachable.
 */
package com.evtevex.utils.constant

import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SPUtils
import com.evtevex.utils.bean.SocketBeanTv

/**
 * A Kotlin object with only constants and functions, so every persisted value lives in the
 * preferences file, not in memory.
 */
object SpKeyConfig {

    /**
     * 支付号
     */

    const val SP_ALI_PAY_NO = "C60b1b7d79e1da"
    const val SP_WEI_XIN_PAY_NO = "C60e6bcabbd136"

    /**
     * 一键登录
     */
    const val ONE_KEY_LOGIN_BOOK_NO = "sp_one_key_login_boo_no"
    const val ONE_KEY_LOGIN_RESULT = "sp_one_key_login_result"
    const val SP_ONE_KEY_LOGIN_IS_PERMISSION_DIALOG = "sp_one_key_login_is_permission_dialog"
    /**
     *微信配置
     */
    const val SP_USER_WECHAT_OPEN_ID = "sp_user_wechat_open_id"
    const val SP_USER_WECHAT_ACCESS_TOKEN = "sp_user_wechat_access_token"
    const val SP_USER_WECHAT_REFRESH_TOKEN = "sp_user_wechat_refresh_token"

    /**
     * 协议
     */
    const val YSXY_SELECT = "LOGIN_YSXY_SELECT"

    /**
     * 同意
     */
    const val KEY_AGREE = "key_agree"

    /**
     * OAID
     */
    const val KEY_OAID = "key_oaid"

    /**
     * IMEI
     */
    const val KEY_IMEI = "key_imei"

    /**
     * 获取个人信息
     */
    const val SP_KEY_USER = "user"

    /**
     * 获取一次安装
     */
    const val SP_KEY_FIRST_INSTALL = "sp_key_first_install"


    /**
     *构建第一次登陆
     */
    const val SP_KEY_FIRST_LOGIN = "sp_key_first_login"

    /**
     *构建最后一次登录时间
     */
    const val SP_KEY_LAST_LOGIN = "sp_key_last_login"

    /**
     * 初始化接口
     */
    const val SP_KEY_COMMON_INIT = "sp_key_common_init"

    /**
     * 本地的写死的静态数据
     */
    const val SP_KEY_COMMON_LOCAL_VALUES = "sp_key_common_local_values"

    /**
     * 本地的写死的静态数据 2
     */
    const val SP_KEY_COMMON_LOCAL_VALUES_2 = "sp_key_common_local_values_2"

    /**
     * 动态资源表
     */
    const val SP_KEY_COMMON_RESOURCE = "sp_key_common_resource"

    /**
     * 美颜的动态资源网络地址
     */
    const val SP_KEY_COMMON_MEIYAN_URL = "sp_key_common_meiyan_url"

    /**
     * 美颜的动态资源对应的本地存储地址
     */
    const val SP_KEY_COMMON_MEIYAN_LOCAL_FILE = "sp_key_common_meiyan_local_file"

    /**
     * 认证提示的显示日期
     */
    const val SP_KEY_COMMON_ME_AUTH_SHOW_DATE = "sp_key_common_me_auth_show_date"

    /**
     * 高德有没有同意了用户须知
     */
    const val SP_KEY_GAODE_AGREE = "sp_key_gaode_agree"

    /**
     * 奖励余额
     */
    const val SP_KEY_USER_COIN = "sp_key_user_coin"

    /**
     * 奖励余额是充值得到的
     */
    const val SP_KEY_USER_COIN_IS_CZ = "sp_key_user_coin_is_cz"

    /**
     * 送的礼物列表
     */
    const val SP_KEY_COMMON_GIFT_LIST = "sp_key_common_gift_list"
    /**
     * 送的礼物列表 VIP
     */
    const val SP_KEY_COMMON_GIFT_LIST_VIP = "sp_key_common_gift_list_vip"


    /**
     * 赠送礼物的类型
     */
    const val SP_KEY_COMMON_GIFT_TYPE = "sp_key_common_gift_type"

    /**
     * 是否第一次进入滑动教程
     */
    const val SP_KEY_FIRST_ENTER_SLIDE_GUIDE = "sp_key_first_enter_slide_guide"

    /**
     * 首次滑动交友出现 撤销提示
     */
    const val SP_KEY_FIRST__SLIDE_REVOCATION_HINT = "SP_KEY_FIRST__SLIDE_REVOCATION_HINT"

    /**
     * 本地 保存的  转盘最后一次的信息
     */
    const val SP_KEY_TURNTABLE = "sp_key_turntable"


    /**
     *  七牛传图
     */
    const val SP_KEY_QINIU_INFO = "sp_key_qiniu_info"

    /**
     *  底部导航栏高度
     */
    const val SP_KEY_NAVIGATION_BAR_HEIGHT = "sp_key_navigation_bar_height"

    /**
     * 转盘语音动态文件名
     */
    const val SP_KEY_TURNTABLE_FILE_NAME = "sp_key_turntable_file_name"

    /**
     * 转盘语音动态文件内容
     */
    const val SP_KEY_TURNTABLE_CONTENT = "sp_key_turntable_content"

    /**
     * 上一次转盘的时间
     */
    const val SP_KEY_TURNTABLE_LAST_TIME = "sp_key_turntable_last_time"

    const val SP_KEY_COMMON_CUPID = "sp_key_common_cupid"

    /**
     *聊天vip
     */
    const val SP_KEY_CHAT_VIP = "sp_key_chat_vip"

    /**
     * Returns 1 when nothing has been stored, so the chat VIP value starts at 1, while the chat
     * auth and privilege values start at 0.
     */
    fun getChatVip(): Int {
        return SPUtils.getInstance().getInt(SP_KEY_CHAT_VIP, 1)
    }

    /**
     * Overwrites the stored value, so a later getChatVip returns it instead of the default 1.
     */
    fun putChatVip(value: Int) {
        SPUtils.getInstance().put(SP_KEY_CHAT_VIP, value)
    }

    /**
     * 聊天权限
     */
    const val SP_KEY_CHAT_AUTH = "sp_key_chat_auth"

    /**
     * Returns 0 when unset, the same default getChatPrivilege uses.
     */
    fun getChatAuth(): Int {
        return SPUtils.getInstance().getInt(SP_KEY_CHAT_AUTH, 0)
    }

    fun putChatAuth(value: Int) {
        SPUtils.getInstance().put(SP_KEY_CHAT_AUTH, value)
    }

    /**
     * 特权权限
     */
    const val SP_KEY_CHAT_PRIVILEGE = "sp_key_chat_privilege"

    fun getChatPrivilege(): Int {
        return SPUtils.getInstance().getInt(SP_KEY_CHAT_PRIVILEGE, 0)
    }

    fun putChatPrivilege(value: Int) {
        SPUtils.getInstance().put(SP_KEY_CHAT_PRIVILEGE, value)
    }

    /**
     * 是否审核模式
     */
    private const val SP_AUDIT_SWITCH = "sp_audit_switch"
    /**
     * The key is private, so this getter and putAuditSwitch are the only way to reach this value;
     * it returns 0 until a value is written.
     */
    fun getAuditSwitch(): Int {
        return SPUtils.getInstance().getInt(SP_AUDIT_SWITCH, 0)
    }

    fun putAuditSwitch(value: Int) {
        SPUtils.getInstance().put(SP_AUDIT_SWITCH, value)
    }

    /**
     * 装扮
     */
    const val DRESS_UP = "dress_up"

    /**
     * 签到卡数量
     */
    private const val SIGN_IN_CARD_NUM = "sign_in_card_num"
    /**
     * Also backed by a private key; returns 0 when no count has been stored.
     */
    fun getSignInCardNum(): Int {
        return SPUtils.getInstance().getInt(SIGN_IN_CARD_NUM, 0)
    }

    fun putSignInCardNum(value: Int) {
        SPUtils.getInstance().put(SIGN_IN_CARD_NUM, value)
    }

    /**
     *最后一次 新用户到期时间
     */
    private const val RECORD_NEW_USER_DUE_TIME = "record_new_user_due_time"

    /**
     * Returns 0 when nothing was recorded; the Long comes back exactly as putRecordDueTime stored
     * it, in whatever unit the caller used.
     */
    fun getRecordDueTime(): Long {
        return SPUtils.getInstance().getLong(RECORD_NEW_USER_DUE_TIME, 0)
    }

    fun putRecordDueTime(time: Long) {
        SPUtils.getInstance().put(RECORD_NEW_USER_DUE_TIME, time)
    }

    /**
     *通知数量
     */
    const val KEY_SP_NOTIFICATION_COUNT = "key_sp_notification_count"

    /**
     * 埋点
     */
    const val KEY_SPLASH_BURYING = "key_splash_burying"

    /**
     * 是否记录过已经动态配置过的地址
     */
    const val KEY_BASE_URL_INITIALIZED = "key_base_url_initialized"

    /**
     * 用基础baseUrl地址
     */
    const val SP_BASE_URL_BEAN = "sp_base_url_bean"


    //十分钟
    /**
     * 十分钟时间
     */
    const val SP_KEY_SPEED_10_TIME = "sp_key_speed_10_time"

    /**
     * SharedPreferences.getInt throws ClassCastException when the key holds a non-int value. The
     * catch turns that, and any other exception, into the same 10 that is returned when the key is
     * absent.
     */
    fun getSpeed10Time(): Int {
        try {
            return SPUtils.getInstance().getInt(SP_KEY_SPEED_10_TIME, 10)
        } catch (e: Exception) {
            return 10
        }
    }

    /**
     * 十分钟积分
     */
    const val SP_KEY_SPEED_10_INTEGRAL = "sp_key_speed_10_integral"

    /**
     * Same pattern as getSpeed10Time, with 200 as both the missing-key default and the error
     * fallback.
     */
    fun getSpeed10Integral(): Int {
        try {
            return SPUtils.getInstance().getInt(SP_KEY_SPEED_10_INTEGRAL, 200)
        } catch (e: Exception) {
            return 200
        }
    }

    /**
     *构建预支付ID
     */
    const val SP_KEY_USER_PREPAY_ID = "USER_PREPAY_ID"

    /**
     * Returns an empty string when no prepay id has been saved.
     */
    fun prepayId(): String? {
        return SPUtils.getInstance().getString(SP_KEY_USER_PREPAY_ID, "")
    }

    /**
     * A null id is stored as an empty string, so prepayId() cannot tell a cleared id from one that
     * was never saved.
     */
    fun savePrepayId(prepayId: String?) {
        SPUtils.getInstance().put(SP_KEY_USER_PREPAY_ID, prepayId ?: "")
    }


    /**
     *Socket 预支付ID
     */
    const val SP_KEY_USER_PREPAY_ID_SOCKET = "USER_PREPAY_ID_SOCKET"


    /**
     * 最后一个TV 的SOCKET对象
     */
    const val SP_KEY_TV_BEAN = "sp_key_tv_bean"

    /**
     * 初始化接口
     */
    fun commonInit(): String? {
        // The no-default SPUtils getString yields an empty string, not null, when the key is
        // absent, so callers must treat an empty result as no cached data.
        return SPUtils.getInstance().getString(SP_KEY_COMMON_INIT)
    }

    /**
     * 本地值 JsonObject
     */
    fun commonLocalValue(): String? {
        return SPUtils.getInstance().getString(SP_KEY_COMMON_LOCAL_VALUES)
    }

    /**
     *动态资源表
     */
    fun commonResource(): String? {
        // Same empty-string result as commonInit when nothing has been cached.
        return SPUtils.getInstance().getString(SP_KEY_COMMON_RESOURCE)
    }


    /**
     * 是否第一次进行安装
     */
    fun getIsFirstInstall(): Boolean {
        // Returns false until putIsFirstInstall stores a value, because the no-default getBoolean
        // falls back to false.
        return SPUtils.getInstance().getBoolean(SP_KEY_FIRST_INSTALL)
    }

    /**
     *设置安装状态
     */
    fun putIsFirstInstall(value: Boolean) {
        SPUtils.getInstance().put(SP_KEY_FIRST_INSTALL, value)
    }

    /**
     *保存最后一个TV 的SOCKET对象
     */

    fun saveLastTVBean(tv: SocketBeanTv?) {
        // Null does not remove the key; it stores an empty string. Any other bean is serialized to
        // JSON with fastjson.
        if (tv == null) SPUtils.getInstance().put(SP_KEY_TV_BEAN, "")
        else SPUtils.getInstance().put(SP_KEY_TV_BEAN, JSON.toJSONString(tv))
    }

    /**
     * 获取最后一次TV 的SOCKET对象
     */
    fun getLastTVBean(): SocketBeanTv {
        // A built-in record with zero user ids. It is used when no bean has been saved, or when
        // the saved text makes fastjson throw.
        val socketBeanContent = "{\"from_name\": \"用户***\"," +
                "\"to_name\": \"用户***\"," +
                "\"liwu_id\": 23," +
                "\"liwu_name\": \"心动\"," +
                "\"liwu_price\": 10," +
                "\"liwu_path\": \"\\/uploads\\/20210807\\/Flxpy8seCizIRNTMLKBDxZu6rGEz.png\"," +
                "\"svgn_url\": \"\"," +
                "\"liwu_num\": 1," +
                "\"from_uid\": 0," +
                "\"to_uid\": 0," +
                "\"type\": 99," +
                "\"suoping\": 0," +
                "\"notic\": \"%E6%8E%8C%E5%A3%B0%E5%93%8D%E8%B5%B7%E6%9D%A5%5CuD83D%5CuDC4F%5CuD83D%5CuDC4F%5CuD83D%5CuDC4F\"}"
        var tv: SocketBeanTv
        // The built-in record is only the missing-key default. A value written by saveLastTVBean,
        // including its empty string for null, is read back as it is.
        val socketBeanTvStr =
            SPUtils.getInstance().getString(SP_KEY_TV_BEAN, socketBeanContent)
        try {
            // Malformed stored text makes parseObject throw, and the catch below then parses the
            // built-in record instead, so a corrupt entry does not surface as an exception.
            tv = JSON.parseObject(socketBeanTvStr, SocketBeanTv::class.java)
        } catch (e: Exception) {
            tv = JSON.parseObject(socketBeanContent, SocketBeanTv::class.java)
        }
        return tv
    }

    /**
     * Returns the raw stored user text, or an empty string when absent; parsing it is left to the
     * caller.
     */
    fun userInfo(): String? {
        return SPUtils.getInstance().getString(SP_KEY_USER)
    }


    /**
     * 保存当前选取的认证状态
     */
    private const val IDCARD_AUTH_STATE = "idcard_auth_state"
    /**
     * Returns an empty string when no auth state has been saved.
     */
    fun getAuthState(): String {
        return SPUtils.getInstance().getString(IDCARD_AUTH_STATE)
    }
    fun putAuthState(state: String) {
        SPUtils.getInstance().put(IDCARD_AUTH_STATE, state)
    }

    /**
     * 保存目前一键登录权限状态
     */
    fun getOneKeyLoginBookNo():Boolean{
        // Returns false when no value has been stored yet.
        return SPUtils.getInstance().getBoolean(ONE_KEY_LOGIN_BOOK_NO)
    }
    fun putOneKeyLoginBookNo(value: Boolean){
        SPUtils.getInstance().put(ONE_KEY_LOGIN_BOOK_NO, value)
    }
    /**
     * Returns an empty string when no result has been stored.
     */
    fun getOneKeyLoginResult():String{
        return SPUtils.getInstance().getString(ONE_KEY_LOGIN_RESULT)
    }
    fun putOneKeyLoginResult(result: String){
        SPUtils.getInstance().put(ONE_KEY_LOGIN_RESULT, result)
    }

}

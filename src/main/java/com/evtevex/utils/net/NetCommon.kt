/*
 * Groups server calls shared across screens. Most methods, directly or through a helper, take the
 * ApiInterface proxy from NetHelper, send one request and turn the outcome into a plain callback
 * value. Callers therefore check sentinels such as 2, -1, "-1", "", false or null rather than
 * handling exceptions. Some results also update shared state: domains go to ApiURL, the resource
 * table to SPUtils, banners to BannerUtil.bannerMap, and payment confirmations go out through
 * RxBusTags and PayListenerUtils. The Kotlin applyGuard overload wraps the listener-based one and,
 * once the user confirms, calls itself again with type "3".
 */
package com.evtevex.utils.net

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.evtevex.utils.bean.BannerBean
import com.evtevex.utils.bean.BaseURLBean
import com.evtevex.utils.bean.GuardDialogBean
import com.evtevex.utils.bean.ImQmInfo
import com.evtevex.utils.bean.LJ_FollowBean
import com.evtevex.utils.bean.Local5StringBean
import com.evtevex.utils.bean.SignInBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserDetailBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.WxBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.inter.IUIKitCallBack
import com.evtevex.utils.inter.IntListener
import com.evtevex.utils.inter.PayListenerUtils
import com.evtevex.utils.inter.StrListener
import com.evtevex.utils.inter.SuccessInter3
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.listener.ModelListener2
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.rx.ResponseTransformer
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.net.rx.SchedulerProvider
import com.evtevex.utils.util.FProcessUtil
import com.google.gson.JsonObject

/**
 * 多处共用的请求：各自通过 ApiInterface 发出，结果交给调用方的监听。
 * 监听都在主线程回调。
 */
object NetCommon {

    /**
     * Fallback text: toast() uses it for a null or empty server message, and the network-failure
     * branches pass it to toasts and error callbacks.
     */
    private const val NET_ERROR = "网络错误"

    /**
     * This is a getter, not a stored field, so each access calls NetHelper.create. That returns
     * the proxy cached for ApiInterface, so repeated use costs a map lookup rather than a new
     * proxy.
     */
    private val api: ApiInterface
        get() = NetHelper.getInstance().create(ApiInterface::class.java)

    /**
     * Substitutes NET_ERROR for a null or empty message before calling ToastUtils.F, so an
     * ApiException with a blank msg still yields text.
     */
    private fun toast(msg: String?) {
        ToastUtils.F(if (msg.isNullOrEmpty()) NET_ERROR else msg)
    }

    /** 回调结果；失败时也以 null 回调（调用方的类型参数可能声明为非空） */
    @Suppress("UNCHECKED_CAST")
    private fun <T> AnyListener2<T>?.emit(value: T?) {
        (this as AnyListener2<T?>?)?.result(value)
    }

    //---------------------------------- 启动 / 服务器地址

    /**
     * 向正式服务器取域名配置并应用。监听收到 0（未变）、1（IM appId 变了）或 2（出错）。
     */
    fun requestBaseUrl(listener: AnyListener?) {
        // Success does not reach the listener directly. The payload goes through initBaseUrlBean,
        // whose IntListener adapter forwards 0 or 1 from ApiURL.initBaseUrls, or 2 when the domain
        // is missing. Both failure branches report that same 2.
        api.requestBaseUrl().p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<BaseURLBean.BaseURLData>() {
                override fun onSuccess(result: BaseURLBean.BaseURLData?) {
                    initBaseUrlBean(result, IntListener { listener?.result(it) })
                }

                override fun onApiError(e: ApiException) {
                    listener?.result(2)
                }

                override fun onNetError() {
                    listener?.result(2)
                }
            })
    }

    /**
     * 把服务端下发的域名配置写入 ApiURL。配置缺失时回调 2，否则回调 ApiURL.initBaseUrls 的结果
     * （0 IM appId 未变，1 已变）。
     */
    fun initBaseUrlBean(data: BaseURLBean.BaseURLData?, listener: IntListener?) {
        // Null data and a null or empty domain are both rejected with 2 before ApiURL is called,
        // so its current addresses stay as they are.
        val domain = data?.domain
        if (data == null || domain.isNullOrEmpty()) {
            listener?.result(2)
            return
        }
        // A missing h5_domain reuses the main domain: domain "a" with h5_domain null passes "a"
        // twice. socket_domain and kf_uid fall back to empty strings, and tx_sdkappid is passed
        // unchanged.
        ApiURL.initBaseUrls(
            domain,
            data.h5_domain ?: domain,
            data.socket_domain ?: "",
            data.tx_sdkappid,
            data.kf_uid ?: "",
            listener
        )
    }

    /** 动态资源表：原样存入 SpKeyConfig.commonResource() 读取的位置，存好后回调 */
    fun commonResource(listener: AnyListener?) {
        // Only onSuccess is overridden, so failures never reach the listener.
        api.commonResource().p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<JsonObject>() {
                override fun onSuccess(result: JsonObject?) {
                    // A null payload stops here, which keeps any previously stored table and skips
                    // the listener.
                    if (result == null) return
                    // The table is stored as JSON text before the listener runs, so a callback
                    // that reads the preference already sees the new table.
                    SPUtils.getInstance().put(SpKeyConfig.SP_KEY_COMMON_RESOURCE, result.toString())
                    listener?.result(result)
                }
            })
    }

    //---------------------------------- 用户

    /** 当前登录用户的完整信息，成功时回调 User */
    fun loginUserInfo(listener: AnyListener?) {
        // Uses the compose/subscribe pipeline with ResponseTransformer and SchedulerProvider,
        // which delivers a non-null User to ModelListener2. On either failure only toast() runs
        // and the listener is not called.
        api.loginUserInfo()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(object : ModelListener2<User>() {
                override fun onSuccess(result: User) {
                    listener?.result(result)
                }

                override fun onApiError(e: ApiException) {
                    toast(e.msg)
                }

                override fun onNetError() {
                    toast(NET_ERROR)
                }
            })
    }

    /** 自己的邀请码：成功回调邀请码，失败回调 -1 */
    fun requestInvitationCode(listener: AnyListener?) {
        // Reuses the login-user endpoint and keeps only my_invite_code. The callback value is a
        // String on success but the Int -1 for a null or empty code and for both failures; for
        // example, my_invite_code "" yields -1.
        api.loginUserInfo()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribe(object : ModelListener2<User>() {
                override fun onSuccess(result: User) {
                    val code = result.my_invite_code
                    listener?.result(if (code.isNullOrEmpty()) -1 else code)
                }

                override fun onApiError(e: ApiException) {
                    listener?.result(-1)
                }

                override fun onNetError() {
                    listener?.result(-1)
                }
            })
    }

    /** 用户详情 */
    fun requestDetail(uid: String?, listener: NetListener<UserDetailBean>) {
        // Pass-through: the caller's NetListener handles every outcome, and a null uid is sent as
        // an empty string.
        api.userDetail(uid ?: "").p(RxRequestFunction()).c(Rx.io()).D(listener)
    }

    /** 聊天页顶部卡片的用户信息 */
    fun imUserInfo(uid: String?, listener: ModelListener<UserInfoBean>) {
        // Calls the meDetail endpoint with the uid (null is sent as empty) and leaves all outcomes
        // to the caller's listener.
        api.meDetail(uid ?: "").p(RxRequestFunction()).c(Rx.io()).D(listener)
    }

    /** 活跃上报。isActive：距上次上报不足 5 分钟；isBack：从后台回到前台 */
    fun userActive(isActive: Boolean, isBack: Boolean) {
        // The flags travel as "1"/"0", so isActive=false and isBack=true sends ("0", "1"). The
        // response is ignored.
        api.userActive(if (isActive) "1" else "0", if (isBack) "1" else "0")
            .p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<String>() {
                override fun onSuccess(result: String?) {}
            })
    }

    /** 关注，成功回调 "1" */
    fun follow(uid: String?, listener: AnyListener?) {
        // follow, unfollow and blacklist share setFollow and differ only in the type code they
        // send: "1", "2" or "3".
        setFollow(uid, "1", listener)
    }

    /** 取消关注，成功回调 "1" */
    fun unfollow(uid: String?, listener: AnyListener?) {
        setFollow(uid, "2", listener)
    }

    /** 拉黑，成功回调 "1" */
    fun blacklist(uid: String?, listener: AnyListener?) {
        setFollow(uid, "3", listener)
    }

    /** 成功回调 "1"；失败提示后回调错误码（网络错误为 "-1"） */
    private fun setFollow(uid: String?, type: String, listener: AnyListener?) {
        // A null or empty uid returns "-1", the network-failure value, without sending a request
        // or showing a toast.
        if (uid.isNullOrEmpty()) {
            listener?.result("-1")
            return
        }
        api.setFollow(uid, type).p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<LJ_FollowBean>() {
                override fun onSuccess(result: LJ_FollowBean?) {
                    // The body is ignored, and any success is reported as "1".
                    listener?.result("1")
                }

                override fun onApiError(e: ApiException) {
                    toast(e.msg)
                    // Forwards the server's error code, or "-1" when the exception has none, so
                    // any value other than "1" means failure.
                    listener?.result(e.code ?: "-1")
                }

                override fun onNetError() {
                    toast(NET_ERROR)
                    listener?.result("-1")
                }
            })
    }

    //---------------------------------- 首页

    /** 轮播图：首页(1)、广场(2)、消息(3) 三处的 banner 存入 BannerUtil.bannerMap，全部返回后回调该表 */
    fun bannerNew(listener: AnyListener?) {
        // Sends three requests at once and counts the outstanding ones in pending. Each request
        // runs done() once, whichever branch ends it, so the listener fires once. For example, if
        // type 2 fails, pending still goes 3→2→1→0, and bannerMap keeps whatever entry it already
        // had for 2.
        val types = intArrayOf(1, 2, 3)
        var pending = types.size
        for (type in types) {
            api.carousel(type).p(RxRequestFunction()).c(Rx.io())
                .D(object : ModelListener<List<BannerBean>>() {
                    override fun onSuccess(result: List<BannerBean>?) {
                        // A null list is stored as empty, so a successful empty response clears
                        // that type's old banners.
                        BannerUtil.bannerMap[type] = result ?: emptyList()
                        done()
                    }

                    override fun onApiError(e: ApiException) {
                        done()
                    }

                    override fun onNetError() {
                        done()
                    }

                    private fun done() {
                        // All three branches share this, so each request decrements the captured
                        // counter exactly once. The listener receives the whole map.
                        pending--
                        if (pending == 0) listener?.result(BannerUtil.bannerMap)
                    }
                })
        }
    }

    /** 大转盘入口是否显示 */
    fun turntableState(listener: AnyListener2<Boolean?>?) {
        // Only the exact string "1" means shown. Null, any other value and both failures give
        // false, with no toast.
        api.turntableShow().p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<String>() {
                override fun onSuccess(result: String?) {
                    listener?.result("1" == result)
                }

                override fun onApiError(e: ApiException) {
                    listener?.result(false)
                }

                override fun onNetError() {
                    listener?.result(false)
                }
            })
    }

    //---------------------------------- 任务 / 签到

    /** 签到，成功回调签到结果，失败回调 null */
    fun signDay(listener: AnyListener2<SignInBean?>?) {
        // A successful response with no body also yields null, and only the API-error branch shows
        // a toast.
        api.signDay().p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<SignInBean>() {
                override fun onSuccess(result: SignInBean?) {
                    listener?.result(result)
                }

                override fun onApiError(e: ApiException) {
                    toast(e.msg)
                    listener?.result(null)
                }

                override fun onNetError() {
                    listener?.result(null)
                }
            })
    }

    /** Reports true on success and false on failure, showing the error. */
    private fun succeeded(listener: AnyListener2<in Boolean>?) = object : ModelListener<String>() {
        // The body is ignored, so reaching onSuccess means true. The AnyListener2<in Boolean>
        // parameter lets both Boolean and Boolean? listeners share this object.
        override fun onSuccess(result: String?) {
            listener?.result(true)
        }

        override fun onApiError(e: ApiException) {
            toast(e.msg)
            listener?.result(false)
        }

        override fun onNetError() {
            toast(NET_ERROR)
            listener?.result(false)
        }
    }

    /** 领取白名单任务奖励 */
    fun applyMssionWhite(id: String?, listener: AnyListener2<Boolean?>?) {
        // A null id is sent as an empty string.
        api.applyMissionWhite(id ?: "").p(RxRequestFunction()).c(Rx.io())
            .D(succeeded(listener))
    }

    //---------------------------------- 支付

    /**
     * 支付完成后向服务端确认订单。确认成功通知各支付页面（带最新金币余额），否则通知失败。
     */
    fun payResult(orderNo: String?, isAli: Boolean, pid: String?) {
        // There is no listener; the outcome is broadcast to pay pages through RxBusTags and
        // PayListenerUtils. isAli travels as "1"/"0", and a null orderNo or pid is sent as an
        // empty string.
        api.payResult(orderNo ?: "", if (isAli) "1" else "0", pid ?: "")
            .p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<String>() {
                override fun onSuccess(result: String?) {
                    // The "u_user_pay" point is recorded with "1" here and "0" in both failure
                    // branches, each time before the notifications.
                    BuryingPointManager.basePoint("u_user_pay", 0, "1")
                    // The response text is treated as the new coin balance and passed to both
                    // notifications; a null body becomes "".
                    val coin = result ?: ""
                    RxBusTags.rechargeSuccess(coin)
                    PayListenerUtils.addPayResultSuccess(coin)
                }

                override fun onApiError(e: ApiException) {
                    BuryingPointManager.basePoint("u_user_pay", 0, "0")
                    toast(e.msg)
                    PayListenerUtils.addPayResultFailure()
                }

                override fun onNetError() {
                    BuryingPointManager.basePoint("u_user_pay", 0, "0")
                    // Unlike the API-error branch, this branch shows no toast.
                    PayListenerUtils.addPayResultFailure()
                }
            })
    }

    //---------------------------------- 日志

    /** 上报异常信息，结果回调是否上传成功 */
    fun feedbackErrorInfo(
        type: String,
        title: String?,
        content: String?,
        code: String?,
        error: String?,
        listener: AnyListener2<Boolean>?
    ) {
        // Null optional fields are sent as empty strings. No branch shows a toast.
        api.feedbackError(type, title ?: "", content ?: "", code ?: "", error ?: "")
            .p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<String>() {
                override fun onSuccess(result: String?) {
                    listener?.result(true)
                }

                override fun onApiError(e: ApiException) {
                    listener?.result(false)
                }

                override fun onNetError() {
                    listener?.result(false)
                }
            })
    }

    /** 上报崩溃日志等整段内容 */
    fun feedbackErrorInfo(type: String, error: String?, listener: AnyListener2<Boolean>?) {
        // Sends only the type and the error text, with title, content and code left blank.
        feedbackErrorInfo(type, "", "", "", error, listener)
    }

    //---------------------------------- IM

    /** 付费消息（搭讪）扣费并由服务端发出 */
    fun commonSendMessage_Cost(msgId: String?, toUid: String?, callback: IUIKitCallBack?) {
        // IUIKitCallBack takes an Int code, so the server's string code is parsed. "2" becomes 2,
        // while null or non-numeric text becomes -1, the same value used for network failures.
        api.imSendMessage(msgId ?: "", toUid ?: "").p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<String>() {
                override fun onSuccess(result: String?) {
                    callback?.onSuccess(result)
                }

                override fun onApiError(e: ApiException) {
                    callback?.onError("cost", e.code?.toIntOrNull() ?: -1, e.msg)
                }

                override fun onNetError() {
                    callback?.onError("cost", -1, NET_ERROR)
                }
            })
    }

    /** 送礼物。失败时 type 为错误码（"2" 表示余额不足等，data 为服务端附带的数据） */
    fun commonSendMessage_Gift(
        msgId: String?,
        toId: String,
        giftId: String,
        giftCount: String,
        callback: SuccessInter3?,
        typer: Int = 0
    ) {
        // API errors pass the code ("-1" if null), the message and e.data. Network failures pass
        // "-1", NET_ERROR and null. typer defaults to 0.
        sendGift(msgId, toId, giftId, giftCount, typer, object : ModelListener<Any>() {
            override fun onSuccess(result: Any?) {
                callback?.success(result)
            }

            override fun onApiError(e: ApiException) {
                callback?.failed(e.code ?: "-1", e.msg, e.data)
            }

            override fun onNetError() {
                callback?.failed("-1", NET_ERROR, null)
            }
        })
    }

    /**
     * Same as the cost variant: typer is fixed at 0, and codes are parsed to Int (null or
     * non-numeric gives -1) under the tag "gift".
     */
    fun commonSendMessage_Gift(
        msgId: String?,
        toId: String,
        giftId: String,
        giftCount: String,
        callback: IUIKitCallBack?
    ) {
        sendGift(msgId, toId, giftId, giftCount, 0, object : ModelListener<Any>() {
            override fun onSuccess(result: Any?) {
                callback?.onSuccess(result)
            }

            override fun onApiError(e: ApiException) {
                callback?.onError("gift", e.code?.toIntOrNull() ?: -1, e.msg)
            }

            override fun onNetError() {
                callback?.onError("gift", -1, NET_ERROR)
            }
        })
    }

    /**
     * Shared by both gift variants; a null msgId is sent as an empty string.
     */
    private fun sendGift(msgId: String?, toId: String, giftId: String, giftCount: String, typer: Int, listener: ModelListener<Any>) {
        api.giftSend(msgId ?: "", toId, giftId, giftCount, typer).p(RxRequestFunction()).c(Rx.io()).D(listener)
    }

    /**
     * 金币余额与亲密度，回调 Local5StringBean：s1 余额，s2 当前亲密度，s3 亲密度变化；失败回调 null
     */
    fun coinAndQm(toUid: String?, listener: AnyListener?) {
        // Reads three keys from the raw JSON. A null body and both failures yield null, so a
        // non-null bean means success. For example, {"goldcoin":"100"} gives s1 "100", s2 "" and
        // s3 "".
        api.imConversationRelation(toUid ?: "").p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<JsonObject>() {
                override fun onSuccess(result: JsonObject?) {
                    if (result == null) {
                        listener?.result(null)
                        return
                    }
                    val bean = Local5StringBean()
                    bean.s1 = result.str("goldcoin")
                    bean.s2 = result.str("intimacy")
                    bean.s3 = result.str("intimacy_change")
                    listener?.result(bean)
                }

                override fun onApiError(e: ApiException) {
                    listener?.result(null)
                }

                override fun onNetError() {
                    listener?.result(null)
                }
            })
    }

    /**
     * Missing keys and JSON nulls both map to "". Gson's asString returns a primitive's text, so
     * the number 12 becomes "12".
     */
    private fun JsonObject.str(key: String): String {
        val e = get(key)
        return if (e == null || e.isJsonNull) "" else e.asString
    }

    /** 与对方的关系（亲密度等） */
    fun imConversationRelationByUid(uid: String?, listener: ModelListener<ImQmInfo>) {
        // This method and imInputExtendBtnState differ only in endpoint. Both send the uid (null
        // as empty) and leave every outcome to the caller's listener.
        api.imConversationRelationByUid(uid ?: "").p(RxRequestFunction()).c(Rx.io()).D(listener)
    }

    /** 聊天输入框扩展按钮（索要礼物、微信、私照等）的状态 */
    fun imInputExtendBtnState(uid: String?, listener: ModelListener<ImQmInfo>) {
        api.imInputExtendBtnState(uid ?: "").p(RxRequestFunction()).c(Rx.io()).D(listener)
    }

    /** 下一个可聊的用户 uid，失败回调 "" */
    fun imNextProfitUser(uid: String?, listener: StrListener?) {
        // A null body and both failures give "". Only the API-error branch shows a toast.
        api.imNextProfit(uid ?: "").p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<String>() {
                override fun onSuccess(result: String?) {
                    listener?.result(result ?: "")
                }

                override fun onApiError(e: ApiException) {
                    toast(e.msg)
                    listener?.result("")
                }

                override fun onNetError() {
                    listener?.result("")
                }
            })
    }

    /**
     * 索要礼物。type 1：回调可索要的礼物列表；type 2：向 toUid 索要 giftId，成功回调 1。失败回调 null。
     */
    fun askGift(type: Int, giftId: String?, toUid: String?, listener: AnyListener?) {
        // Only exactly 1 takes the list branch; any other value goes to askGiftSend with that same
        // type. Success delivers a list in one branch and the Int 1 in the other.
        if (type == 1) {
            api.askGiftList(type).p(RxRequestFunction()).c(Rx.io())
                .D(object : ModelListener<List<GiftCategoryEntity.GiftEntity>>() {
                    override fun onSuccess(result: List<GiftCategoryEntity.GiftEntity>?) {
                        // A null list becomes empty, so in this branch null only ever means
                        // failure.
                        listener?.result(result ?: emptyList<GiftCategoryEntity.GiftEntity>())
                    }

                    override fun onApiError(e: ApiException) {
                        toast(e.msg)
                        listener?.result(null)
                    }

                    override fun onNetError() {
                        toast(NET_ERROR)
                        listener?.result(null)
                    }
                })
        } else {
            api.askGiftSend(type, giftId ?: "", toUid ?: "").p(RxRequestFunction()).c(Rx.io())
                .D(object : ModelListener<String>() {
                    override fun onSuccess(result: String?) {
                        listener?.result(1)
                    }

                    override fun onApiError(e: ApiException) {
                        toast(e.msg)
                        listener?.result(null)
                    }

                    override fun onNetError() {
                        toast(NET_ERROR)
                        listener?.result(null)
                    }
                })
        }
    }

    /** 对方（或自己）的微信信息，失败回调 null */
    fun <T : WxBean?> applyWechat(uid: String?, listener: AnyListener2<T>?) {
        // T lets callers declare the listener for WxBean, WxBean? or a subtype. The payload is
        // cast to T? without a runtime check, and emit lets null reach a listener whose T is
        // non-null.
        api.applyWechat(uid ?: "").p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<WxBean>() {
                override fun onSuccess(result: WxBean?) {
                    listener.emit(result as T?)
                }

                override fun onApiError(e: ApiException) {
                    toast(e.msg)
                    listener.emit(null)
                }

                override fun onNetError() {
                    toast(NET_ERROR)
                    listener.emit(null)
                }
            })
    }

    /** 索要 / 同意交换微信，回调是否成功 */
    fun applyWechating(type: String, uid: String?, listener: AnyListener2<Boolean>?) {
        // Sends type and uid; succeeded() reports true or false and shows a toast on failure.
        api.applyWechating(type, uid ?: "").p(RxRequestFunction()).c(Rx.io())
            .D(succeeded(listener))
    }

    /**
     * 私照：isAsk 为 true 时向对方索要，否则发送 img。成功回调最新的私照计数，失败回调 null
     * （showToast 为 true 时提示错误）。
     */
    fun im_private_photo_send(
        toUid: String?,
        isAsk: Boolean,
        img: String?,
        msgId: String?,
        listener: AnyListener2<ImQmInfo?>?,
        showToast: Boolean
    ) {
        // isAsk becomes "1"/"0", and null arguments are sent as empty strings. showToast controls
        // only the toast; the listener receives null on either failure.
        api.privatePhotoSend(toUid ?: "", if (isAsk) "1" else "0", img ?: "", msgId ?: "")
            .p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<ImQmInfo>() {
                override fun onSuccess(result: ImQmInfo?) {
                    listener?.result(result)
                }

                override fun onApiError(e: ApiException) {
                    if (showToast) toast(e.msg)
                    listener?.result(null)
                }

                override fun onNetError() {
                    if (showToast) toast(NET_ERROR)
                    listener?.result(null)
                }
            })
    }

    /** 私照付费查看（type 为空）或拒绝。成功回调 "1"，失败回调错误码 */
    fun im_private_photo_pay_refuse_photo(id: String, type: String, listener: StrListener?) {
        // An API error passes the server's code unchanged, and a network failure passes "-1"; both
        // show a toast.
        api.privatePhotoPayRefuse(id, type).p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<String>() {
                override fun onSuccess(result: String?) {
                    listener?.result("1")
                }

                override fun onApiError(e: ApiException) {
                    toast(e.msg)
                    listener?.result(e.code)
                }

                override fun onNetError() {
                    toast(NET_ERROR)
                    listener?.result("-1")
                }
            })
    }

    /**
     * 守护：回调服务端返回的守护弹窗内容（失败回调 null）。
     * source：1 资料页，2 聊天页。
     */
    @JvmOverloads
    fun <T : GuardDialogBean?> applyGuard(uid: String?, type: String, listener: AnyListener2<T>?, source: Int = 0) {
        // @JvmOverloads adds a Java overload without source, which sends 0. Both failures show a
        // toast before delivering null.
        api.applyGuard(uid ?: "", type, source).p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelListener<GuardDialogBean>() {
                override fun onSuccess(result: GuardDialogBean?) {
                    listener.emit(result as T?)
                }

                override fun onApiError(e: ApiException) {
                    toast(e.msg)
                    listener.emit(null)
                }

                override fun onNetError() {
                    toast(NET_ERROR)
                    listener.emit(null)
                }
            })
    }

    /**
     * 守护（完整流程）：男方先取守护弹窗，确认后以 type "3" 再次请求；守护成功回调 "1"。
     * 已是守护者时只提示。仅供 Kotlin 调用（Java 的 lambda 走上面的重载）。
     */
    @JvmSynthetic
    fun applyGuard(uid: String?, type: String, listener: AnyListener?, source: Int) {
        // The inner listener decides the next step. A typical first pass: type other than "3",
        // male user, hold_type not 2, then the dialog, then confirm, then applyGuard(uid, "3", …),
        // and on success the listener gets "1".
        applyGuard(uid, type, AnyListener2<GuardDialogBean?> { bean ->
            if (bean == null) return@AnyListener2
            // A null bean ends the flow silently. Type "3" is the confirmation request, so its
            // success is reported as "1" without the dialog.
            if (type == "3") {
                listener?.result("1")
                return@AnyListener2
            }
            // Only users whose sex is "1" reach the dialog; anyone else gets no callback.
            if (UserManager.getUserSex() != "1") return@AnyListener2
            // hold_type 2 shows a message and does not offer the dialog.
            if (bean.hold_type == 2) {
                ToastUtils.F("您已是该主播的守护者")
                return@AnyListener2
            }
            // Shows the server's title, content and consume text on the top activity. Either
            // button dismisses the dialog first.
            DialogUtils.showChoseDialog(
                FProcessUtil.getTopActivity(), bean.title, bean.content, "取消", bean.consume, true,
                { dialog, view ->
                    dialog.dismiss()
                    // Only the confirm button re-enters with type "3", keeping listener and
                    // source. Cancelling ends without a callback.
                    if (view.id == com.evtevex.utils.R.id.dia_tv_sure) {
                        applyGuard(uid, "3", listener, source)
                    }
                }, null, true
            )
        }, source)
    }
}

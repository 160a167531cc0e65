/*
 * Declares the app's server calls for Retrofit, which builds the implementation at runtime from
 * these annotations: each method names one ApiURL path, and each @Field or @FieldMap argument
 * becomes one form entry of the request body. Models such as PersonInfoModel and SalableCardModel
 * call a method, chain the result and hand it to BaseModel.request. Several paths serve more than
 * one method (GET_FRIEND_LIST, MOMENTS_LIST, MOMENTS_REPORT, IM_APPLY_ASK_GIFT,
 * CHANGE_CASH_OR_GOLD), told apart only by the fields sent or the type the data is parsed into.
 * Buying is ordered: the product_id and order_id from payCreateOrder are what
 * SalableCardModel.payVip passes on to its pay step.
 */
package com.evtevex.utils.net

import com.evtevex.utils.base.QiniuTokenBean
import com.evtevex.utils.bean.AuthBean
import com.evtevex.utils.bean.BannerBean
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.BaseURLBean
import com.evtevex.utils.bean.BenifitBean
import com.evtevex.utils.bean.BindAccountBean
import com.evtevex.utils.bean.CallRecordBean
import com.evtevex.utils.bean.ChangeBean
import com.evtevex.utils.bean.ChangeCashOrGoldBean
import com.evtevex.utils.bean.ChargeList
import com.evtevex.utils.bean.CodeBean
import com.evtevex.utils.bean.CommentBean
import com.evtevex.utils.bean.GuardDialogBean
import com.evtevex.utils.bean.HintMessageBean
import com.evtevex.utils.bean.HomeFaceBean
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.IMC2CAudioVideoCoinBean
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.ImQmInfo
import com.evtevex.utils.bean.ImUserToken
import com.evtevex.utils.bean.InventoryBean
import com.evtevex.utils.bean.InviteDetailBean
import com.evtevex.utils.bean.InviteDetailListBean
import com.evtevex.utils.bean.InviteIntegralBean
import com.evtevex.utils.bean.LJ_FollowBean
import com.evtevex.utils.bean.LikeMeBean
import com.evtevex.utils.bean.LikeResultBean
import com.evtevex.utils.bean.LikeUnReadBean
import com.evtevex.utils.bean.MemberInfoBean
import com.evtevex.utils.bean.MemberInfoNewBean
import com.evtevex.utils.bean.MissionBean
import com.evtevex.utils.bean.MissionWhiteBean
import com.evtevex.utils.bean.MomentDataBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.MomentsNotifyBean
import com.evtevex.utils.bean.NickNameBean
import com.evtevex.utils.bean.PayCreateOrder
import com.evtevex.utils.bean.PayOrder
import com.evtevex.utils.bean.PayProductListBean
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.bean.RechargeBean
import com.evtevex.utils.bean.SalableCardBean
import com.evtevex.utils.bean.SignInBean
import com.evtevex.utils.bean.SpeedBean
import com.evtevex.utils.bean.StateBean
import com.evtevex.utils.bean.SweetheartBean
import com.evtevex.utils.bean.SystemDataBean
import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserDetailBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.UserLogin
import com.evtevex.utils.bean.UserWechatLogin
import com.evtevex.utils.bean.VipIntegerBean
import com.evtevex.utils.bean.VisitorBean
import com.evtevex.utils.bean.VoiceSignCommitResultEntitys
import com.evtevex.utils.bean.WithDrawBean
import com.evtevex.utils.bean.WxBean
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.google.gson.JsonObject
import io.reactivex.Observable
import io.reactivex.e_2
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * 应用接口（路径见 ApiURL，相对 ApiURL.getBaseFmUrl()）。
 *
 * 全部为 POST 表单请求；BodyParamsInterceptor 会给每个表单追加当前用户的 uid，所以对方用户的 id
 * 用 to_uid 等字段传。返回值：
 * - e_2<BaseEntity<T>>：调用方链式 .p(RxRequestFunction()).c(Rx.io()).D(listener)
 * - Observable<Response<BaseEntity<T>>>：调用方 .compose(ResponseTransformer.handleResult())
 * - suspend：协程中直接拿到 BaseEntity<T>
 */
interface ApiInterface {

    //---------------------------------- 登录 / 注册

    @FormUrlEncoded
    @POST(ApiURL.LOGIN_CODE)
    fun requestCode(@Field("phone") phone: String): e_2<BaseEntity<CodeBean>>

    /**
     * All three fields are non-null, so each is always sent; an empty openid still goes out as the
     * key openid with an empty value.
     */
    @FormUrlEncoded
    @POST(ApiURL.MOBILE_LOGIN)
    fun mobileLogin(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("openid") openid: String
    ): e_2<BaseEntity<UserLogin>>

    @FormUrlEncoded
    @POST(ApiURL.OAUTH_CALLBACK)
    fun oauthLogin(@Field("openid") openid: String?): e_2<BaseEntity<UserWechatLogin>>

    @POST(ApiURL.LOGIN_USER_INFO)
    fun loginUserInfo(): Observable<Response<BaseEntity<User>>>

    @FormUrlEncoded
    @POST(ApiURL.SET_INFO)
    fun setInfo(
        @Field("nickname") name: String,
        @Field("head_portrait") avatar: String,
        @Field("sex") gender: String,
        @Field("birthday") birth: String,
        @Field("address") address: String,
        @Field("invite_code") invite_code: String
    ): e_2<BaseEntity<UserLogin>>

    /**
     * As a suspend function it yields the BaseEntity directly, with no Response wrapper. Retrofit
     * reports a non-2xx status or a network failure by throwing from the call, so a coroutine
     * caller has to catch.
     */
    @FormUrlEncoded
    @POST(ApiURL.LOGIN_RANDOM_NICKNAME)
    suspend fun requestRandomNicknameSynch(@Field("sex") gender: String): BaseEntity<NickNameBean>

    @POST(ApiURL.USER_SIGN_IM_TOKEN)
    fun imToken(): e_2<BaseEntity<ImUserToken>>

    /** 启动时向正式服务器取当前的域名配置（header 让 BaseUrlInterceptor 固定走正式地址） */
    @Headers("key_url_force_release: 1")
    @POST(ApiURL.COMMON_INIT)
    fun requestBaseUrl(): e_2<BaseEntity<BaseURLBean.BaseURLData>>

    /** 动态资源表（CommonResourceBean），原样缓存 */
    @POST(ApiURL.COMMON_RESOURCE)
    fun commonResource(): e_2<BaseEntity<JsonObject>>

    /** 文件上传凭证（WcsUpLoadTokenHelper） */
    @POST(ApiURL.QINIU_TOKEN)
    fun getQiniuToken(): e_2<BaseEntity<QiniuTokenBean>>

    @FormUrlEncoded
    @POST(ApiURL.SOCKET_INIT)
    fun socketBind(@Field("client_id") client_id: String): e_2<BaseEntity<String>>

    //---------------------------------- 统计

    @POST(ApiURL.BURYING_OPEN_SPLASH)
    fun buryingSplash(): Observable<Response<BaseEntity<Any>>>

    /**
     * As with buryingSplash, data is declared Any, so whatever JSON shape the server returns
     * decodes without a bean.
     */
    @POST(ApiURL.BURYING_REGISTER)
    fun buryingRegister(): Observable<Response<BaseEntity<Any>>>

    @POST(ApiURL.BURYING_OPEN)
    fun buryingOpen(): Observable<Response<BaseEntity<Any>>>

    /**
     * Both flags are strings, so a caller passes text such as "1", which Retrofit sends unchanged.
     */
    @FormUrlEncoded
    @POST(ApiURL.USER_ACTIVE)
    fun userActive(
        @Field("is_active") is_active: String,
        @Field("is_back") is_back: String
    ): e_2<BaseEntity<String>>

    /**
     * All five fields are always sent; an empty string still produces its key with no value.
     */
    @FormUrlEncoded
    @POST(ApiURL.BUG_FEEDBACK)
    fun feedbackError(
        @Field("type") type: String,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("code") code: String,
        @Field("error") error: String
    ): e_2<BaseEntity<String>>

    //---------------------------------- 首页

    @FormUrlEncoded
    @POST(ApiURL.CAROUSEL_BANNER)
    fun carousel(@Field("type") type: Int): e_2<BaseEntity<List<BannerBean>>>

    /**
     * sex is an Int that Retrofit turns into text with toString, so 2 goes out as sex=2, exactly
     * as passing "2" would.
     */
    @FormUrlEncoded
    @POST(ApiURL.GET_HOME_RECOMMEND_LIST)
    fun getHomeRecommendList2(
        @Field("sex") sex: Int,
        @Field("page") page: String,
        @Field("rec_rule") rec_rule: String
    ): Observable<Response<BaseEntity<HomeListBean.D>>>

    /**
     * It returns the same HomeListBean.D shape as getHomeRecommendList2, but as e_2 rather than
     * wrapped in a Response.
     */
    @FormUrlEncoded
    @POST(ApiURL.GET_HOME_FAST_RECOMMEND_LIST)
    fun getFastRecommendList(@Field("page") page: String): e_2<BaseEntity<HomeListBean.D>>

    /**
     * ids is a single field, so a caller with several users builds one string itself; the
     * interface fixes no separator. The reply lists HomeListBean.Data entries.
     */
    @FormUrlEncoded
    @POST(ApiURL.ONE_KEY_ACCOST)
    fun oneKeyAccost(@Field("ids") ids: String): e_2<BaseEntity<ArrayList<HomeListBean.Data>>>

    /**
     * The result is wrapped in Response, so the HTTP status reaches the caller along with the
     * body.
     */
    @FormUrlEncoded
    @POST(ApiURL.GET_HOME_FACE)
    fun getHomeYZList(
        @Field("nuid") nuid: String,
        @Field("limit_yes") limit_yes: String,
        @Field("limit_no") limit_no: String
    ): Observable<Response<BaseEntity<HomeListBean.D>>>

    @POST(ApiURL.GET_HOME_FACE_WOMAN)
    fun getHomeYZWomanList(): Observable<Response<BaseEntity<HomeFaceBean>>>

    /**
     * It sends url together with the two text flags; applyHomeYZWomanSetList below sends only the
     * flags.
     */
    @FormUrlEncoded
    @POST(ApiURL.APPLY_HOME_FACE_WOMAN)
    fun applyHomeYZWomanList(
        @Field("url") url: String,
        @Field("is_mobile") is_mobile: String,
        @Field("is_video") is_video: String
    ): Observable<Response<BaseEntity<HomeFaceBean>>>

    @FormUrlEncoded
    @POST(ApiURL.APPLY_HOME_FACE_WOMAN_SET)
    fun applyHomeYZWomanSetList(
        @Field("is_mobile") is_mobile: String,
        @Field("is_video") is_video: String
    ): Observable<Response<BaseEntity<String>>>

    @FormUrlEncoded
    @POST(ApiURL.MALE_AVATAR_GUIDENCE)
    fun maleAvatarGuidence(@Field("is_no") is_no: String): e_2<BaseEntity<String>>

    @POST(ApiURL.TURNTABLE_SHOW)
    fun turntableShow(): e_2<BaseEntity<String>>

    /**
     * type is an Int sent as its decimal text alongside to_uid.
     */
    @FormUrlEncoded
    @POST(ApiURL.LIKE_OR_NO_LIKE)
    fun likeOrNo(
        @Field("to_uid") to_uid: String,
        @Field("type") type: Int
    ): e_2<BaseEntity<LikeResultBean>>

    /**
     * page is an Int here while most lists take a String; on the wire both become the same digits,
     * e.g. page=1.
     */
    @FormUrlEncoded
    @POST(ApiURL.LIKE_ME_LIST)
    fun likeMeList(@Field("page") page: Int): e_2<BaseEntity<List<LikeMeBean>>>

    @POST(ApiURL.LIKE_ME_UN_READ)
    fun getReadLikeNum(): e_2<BaseEntity<LikeUnReadBean>>

    /**
     * It pages by a last_id value rather than by a page number.
     */
    @FormUrlEncoded
    @POST(ApiURL.MEMBER_FIND_LOOK)
    fun memberFindLook(@Field("last_id") last_id: String): e_2<BaseEntity<VisitorBean>>

    //---------------------------------- 速配

    @FormUrlEncoded
    @POST(ApiURL.QUICK_MATING_ENTER)
    fun qucikMatingEnter(@Field("type") type: Int): e_2<BaseEntity<String>>

    /**
     * It takes the same type field as qucikMatingEnter, so a matching enter and exit carry the
     * same value.
     */
    @FormUrlEncoded
    @POST(ApiURL.QUICK_MATING_EXIT)
    fun qucikMatingExit(@Field("type") type: Int): e_2<BaseEntity<String>>

    /**
     * id is an Int sent as text.
     */
    @FormUrlEncoded
    @POST(ApiURL.QUICK_MATING_SPEED10_INFO)
    fun speed10Info(@Field("id") id: Int): e_2<BaseEntity<SpeedBean>>

    //---------------------------------- 用户 / 关系

    @FormUrlEncoded
    @POST(ApiURL.MY_INDEX)
    fun meDetail(@Field("to_uid") to_uid: String): e_2<BaseEntity<UserInfoBean>>

    /** 用户详情（SMS_SET_SEND 实为 api/My/getInfo） */
    @FormUrlEncoded
    @POST(ApiURL.SMS_SET_SEND)
    fun userDetail(@Field("to_uid") to_uid: String): e_2<BaseEntity<UserDetailBean>>

    @FormUrlEncoded
    @POST(ApiURL.MY_SET_INFO)
    fun meDetailEdit(@FieldMap map: Map<String, String>): e_2<BaseEntity<UserInfoBean>>

    /** 注册后完善资料弹窗（RegisterPerfectInformationActivityDialog）；labelids 逗号分隔 */
    @FormUrlEncoded
    @POST(ApiURL.MY_IMPROVE_DATA)
    fun submitPerfectInfo(
        @Field("province") province: String,
        @Field("area") area: String,
        @Field("city") city: String,
        @Field("birthday") birthday: String,
        @Field("occupation") occupation: String,
        @Field("labelids") labelids: String,
        @Field("personal_signature") personal_signature: String
    ): e_2<BaseEntity<String>>

    /**
     * It uses the same FieldMap form as meDetailEdit, at MY_SET_TAG, and its reply is parsed as
     * UserInfoBean as well.
     */
    @FormUrlEncoded
    @POST(ApiURL.MY_SET_TAG)
    fun updateTag(@FieldMap map: Map<String, String>): e_2<BaseEntity<UserInfoBean>>

    /**
     * It follows the same pattern at MY_SET_INTEREST: map entries become fields and the reply is a
     * UserInfoBean.
     */
    @FormUrlEncoded
    @POST(ApiURL.MY_SET_INTEREST)
    fun updateInterest(@FieldMap map: Map<String, String>): e_2<BaseEntity<UserInfoBean>>

    /** type：1 头像，2 相册 */
    @FormUrlEncoded
    @POST(ApiURL.MY_SET_PHOTO)
    fun meDetailEditPhoto(
        @Field("image") image: String,
        @Field("type") type: String
    ): e_2<BaseEntity<String>>

    @POST(ApiURL.MY_PHOTO_LIST)
    fun mePhotoList(): e_2<BaseEntity<List<PhotoBean>>>

    @FormUrlEncoded
    @POST(ApiURL.MY_PHOTO_Del)
    fun mePhotoDel(@Field("id") id: String): e_2<BaseEntity<String>>

    /**
     * The other user's id goes in touid, not to_uid. PersonInfoModel.giftReceivedList puts its uid
     * argument here, so giftReceivedList("1", "42") sends page=1 and touid=42.
     */
    @FormUrlEncoded
    @POST(ApiURL.RECEIVED_GIFT_LIST)
    fun getReceivedGiftList(
        @Field("page") page: String,
        @Field("touid") touid: String
    ): e_2<BaseEntity<List<GiftCategoryEntity.GiftEntity>>>

    /**
     * invite_code is nullable: Retrofit leaves a null value out of the body, while an empty string
     * sends invite_code with no value.
     */
    @FormUrlEncoded
    @POST(ApiURL.SET_INVITATION_CODE)
    fun commitInvitationCode(@Field("invite_code") invite_code: String?): e_2<BaseEntity<String>>

    /** type：1 关注，2 取消关注，3 拉黑 */
    @FormUrlEncoded
    @POST(ApiURL.MOMENTS_REPORT)
    fun setFollow(
        @Field("to_uid") to_uid: String,
        @Field("type") type: String
    ): e_2<BaseEntity<LJ_FollowBean>>

    /**
     * Entries come back as HomeListBean.Data, the type the home and friend lists also use.
     */
    @POST(ApiURL.USERS_BLOCK_LIST)
    fun userBlackList(): e_2<BaseEntity<List<HomeListBean.Data>>>

    @FormUrlEncoded
    @POST(ApiURL.USERS_BLOCK_DEL)
    fun delBlack(@Field("to_uid") to_uid: String): e_2<BaseEntity<String>>

    /** 通讯录：不传 type 为好友，type 1 为关注，2 为粉丝 */
    @POST(ApiURL.GET_FRIEND_LIST)
    fun getFriendList(): e_2<BaseEntity<ArrayList<HomeListBean.Data>>>

    /**
     * This shares GET_FRIEND_LIST with getFriendList, and the default type "1" picks follows.
     * Kotlin fills a default argument before the call reaches Retrofit's proxy, so a Kotlin caller
     * may pass only page, while a Java caller must pass both.
     */
    @FormUrlEncoded
    @POST(ApiURL.GET_FRIEND_LIST)
    fun getFollowList(
        @Field("page") page: String,
        @Field("type") type: String = "1"
    ): e_2<BaseEntity<ArrayList<HomeListBean.Data>>>

    /**
     * It has the same path and shape as getFollowList, with type defaulting to "2" for fans.
     */
    @FormUrlEncoded
    @POST(ApiURL.GET_FRIEND_LIST)
    fun getFansList(
        @Field("page") page: String,
        @Field("type") type: String = "2"
    ): e_2<BaseEntity<ArrayList<HomeListBean.Data>>>

    /**
     * page is an Int and is sent as its digits.
     */
    @FormUrlEncoded
    @POST(ApiURL.SWEETHEART_LIST)
    fun sweetheartList(@Field("page") page: Int): e_2<BaseEntity<List<SweetheartBean>>>

    @FormUrlEncoded
    @POST(ApiURL.CALL_LIST)
    fun getCallList(@Field("page") page: String): e_2<BaseEntity<ArrayList<CallRecordBean>>>

    /**
     * Both id and type are sent exactly as given, empty strings included.
     */
    @FormUrlEncoded
    @POST(ApiURL.GET_SYSTEM_MSG)
    fun systemMSgList(
        @Field("id") id: String,
        @Field("type") type: String
    ): e_2<BaseEntity<SystemDataBean>>

    /**
     * channel is an Int sent as text; the six string fields are always present, whether empty or
     * not.
     */
    @FormUrlEncoded
    @POST(ApiURL.FEEDBACK)
    fun feedback(
        @Field("channel") channel: Int,
        @Field("type") type: String,
        @Field("content") content: String,
        @Field("url") url: String,
        @Field("contact") contact: String,
        @Field("did") did: String,
        @Field("to_uid") to_uid: String
    ): e_2<BaseEntity<String>>

    //---------------------------------- 认证

    @POST(ApiURL.USER_AUTH_STATE)
    fun authState(): e_2<BaseEntity<AuthBean>>

    /**
     * All four fields are strings, and the reply StateBean is the type userRealPersonAuth also
     * returns.
     */
    @FormUrlEncoded
    @POST(ApiURL.USER_REAL_NAME_AUTH)
    fun userRealNameAuth(
        @Field("name") name: String,
        @Field("card_id") card_id: String,
        @Field("positive") positive: String,
        @Field("negative") negative: String
    ): e_2<BaseEntity<StateBean>>

    @FormUrlEncoded
    @POST(ApiURL.USER_REAL_PERSON_AUTH)
    fun userRealPersonAuth(
        @Field("avatar") avatar: String,
        @Field("img") img: String
    ): e_2<BaseEntity<StateBean>>

    //---------------------------------- 动态

    /** longitude/latitude 为空时不按位置；type：0 推荐，2 关注 */
    @FormUrlEncoded
    @POST(ApiURL.MOMENTS_LIST)
    fun momentsList(
        @Field("page") page: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
        @Field("type") type: String
    ): Observable<Response<BaseEntity<MomentDataBean>>>

    /** is_self "1" 时为自己的动态（to_uid 为空） */
    @FormUrlEncoded
    @POST(ApiURL.MOMENTS_LIST)
    fun meMomentsList(
        @Field("is_self") is_self: String,
        @Field("to_uid") to_uid: String,
        @Field("page") page: String
    ): e_2<BaseEntity<MomentDataBean>>

    @FormUrlEncoded
    @POST(ApiURL.MY_MOMENTS_SEE)
    fun meMomentsSee(@Field("id") id: String): e_2<BaseEntity<String>>

    @FormUrlEncoded
    @POST(ApiURL.MY_MOMENTS_DETAIL)
    fun meMomentsDetail(@Field("id") id: String): e_2<BaseEntity<MomentsBean>>

    /**
     * The comment pages come back wrapped in Response, unlike meMomentsDetail, so the caller sees
     * the HTTP status too.
     */
    @FormUrlEncoded
    @POST(ApiURL.MY_MOMENTS_COMMENT_LIST)
    fun meMomentsCommentList(
        @Field("id") id: String,
        @Field("page") page: String
    ): Observable<Response<BaseEntity<List<CommentBean>>>>

    /**
     * to_id is sent alongside id, and the reply is decoded as a single CommentBean.
     */
    @FormUrlEncoded
    @POST(ApiURL.MY_MOMENTS_COMMENT)
    fun meMomentsComment(
        @Field("id") id: String,
        @Field("to_id") to_id: String,
        @Field("content") content: String
    ): e_2<BaseEntity<CommentBean>>

    @FormUrlEncoded
    @POST(ApiURL.MY_MOMENTS_COMMENT_DEL)
    fun meMomentsCommentDel(@Field("id") id: String): e_2<BaseEntity<String>>

    @POST(ApiURL.MOMENTS_NOTIFY_LIST)
    fun momentsNotifyList(): e_2<BaseEntity<List<MomentsNotifyBean>>>

    @FormUrlEncoded
    @POST(ApiURL.MY_MOMENTS_DEL)
    fun meMomentsDel(@Field("id") id: String): e_2<BaseEntity<String>>

    /** type：1 关注作者，3 屏蔽作者 */
    @FormUrlEncoded
    @POST(ApiURL.MOMENTS_FOLLOW)
    fun momentsFollow(
        @Field("id") id: String,
        @Field("type") type: String,
        @Field("content") content: String
    ): e_2<BaseEntity<String>>

    /**
     * It posts to MOMENTS_REPORT, the path setFollow also uses, but sends only id, with no to_uid
     * or type. Both methods decode LJ_FollowBean.
     */
    @FormUrlEncoded
    @POST(ApiURL.MOMENTS_REPORT)
    fun momentsReport(@Field("id") id: String): e_2<BaseEntity<LJ_FollowBean>>

    @FormUrlEncoded
    @POST(ApiURL.MY_MOMENTS_FABULOUS)
    fun meMomentsFabulous(@Field("id") id: String): e_2<BaseEntity<String>>

    /**
     * permission is the only Int and goes out as its decimal text; empty longitude and latitude
     * strings are still sent as keys.
     */
    @FormUrlEncoded
    @POST(ApiURL.MY_MOMENTS_SEND)
    fun meMomentsSend(
        @Field("content") content: String,
        @Field("img") img: String,
        @Field("location") location: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
        @Field("permission") permission: Int
    ): e_2<BaseEntity<MomentsBean>>

    //---------------------------------- IM

    @FormUrlEncoded
    @POST(ApiURL.IM_SEND_MESSAGE)
    fun imSendMessage(
        @Field("msg_id") msg_id: String,
        @Field("to_uid") to_uid: String
    ): e_2<BaseEntity<String>>

    /**
     * type defaults to 0, so a Kotlin call that omits it sends type=0. num is a string, e.g. "1".
     */
    @FormUrlEncoded
    @POST(ApiURL.GIFT_SEND)
    fun giftSend(
        @Field("msg_id") msg_id: String,
        @Field("to_uid") to_uid: String,
        @Field("gift_id") gift_id: String,
        @Field("num") num: String,
        @Field("type") type: Int = 0
    ): e_2<BaseEntity<Any>>

    /** 余额与亲密度 */
    @FormUrlEncoded
    @POST(ApiURL.IM_CONVERSATION_RELATION)
    fun imConversationRelation(@Field("to_uid") to_uid: String): e_2<BaseEntity<JsonObject>>

    /**
     * Like imInputExtendBtnState, it takes only to_uid and decodes ImQmInfo, each at its own path.
     */
    @FormUrlEncoded
    @POST(ApiURL.IM_CONVERSATION_RELATION_BY_UID)
    fun imConversationRelationByUid(@Field("to_uid") to_uid: String): e_2<BaseEntity<ImQmInfo>>

    @FormUrlEncoded
    @POST(ApiURL.IM_CHAT_INPUT_EXTEND_BTN_STATE)
    fun imInputExtendBtnState(@Field("to_uid") to_uid: String): e_2<BaseEntity<ImQmInfo>>

    @FormUrlEncoded
    @POST(ApiURL.IM_NEXT_PROFIT)
    fun imNextProfit(@Field("to_uid") to_uid: String): e_2<BaseEntity<String>>

    /** callType：1 视频，0 语音 */
    @FormUrlEncoded
    @POST(ApiURL.IM_SEND_AUDIO_VIDEO_COIN)
    fun imSendChatC2CCRequestAudioVideoCoin(
        @Field("to_uid") to_uid: String,
        @Field("is_video") callType: String
    ): e_2<BaseEntity<IMC2CAudioVideoCoinBean>>

    /** type 1：可索要的礼物列表 */
    @FormUrlEncoded
    @POST(ApiURL.IM_APPLY_ASK_GIFT)
    fun askGiftList(@Field("type") type: Int): e_2<BaseEntity<List<GiftCategoryEntity.GiftEntity>>>

    /** type 2：向 to_uid 索要 gift_id */
    @FormUrlEncoded
    @POST(ApiURL.IM_APPLY_ASK_GIFT)
    fun askGiftSend(
        @Field("type") type: Int,
        @Field("gift_id") gift_id: String,
        @Field("to_uid") to_uid: String
    ): e_2<BaseEntity<String>>

    /**
     * The reply for to_uid is decoded as WxBean.
     */
    @FormUrlEncoded
    @POST(ApiURL.IM_APPLY_WECHAT)
    fun applyWechat(@Field("to_uid") to_uid: String): e_2<BaseEntity<WxBean>>

    @FormUrlEncoded
    @POST(ApiURL.IM_APPLY_WECHAT_set)
    fun imSetWechat(
        @Field("wechat") wechat: String,
        @Field("id") id: String
    ): e_2<BaseEntity<String>>

    /**
     * type is a string flag sent together with to_uid.
     */
    @FormUrlEncoded
    @POST(ApiURL.IM_APPLY_AGREE_WECHAT)
    fun applyWechating(
        @Field("type") type: String,
        @Field("to_uid") to_uid: String
    ): e_2<BaseEntity<String>>

    /** type：1 索要私照，0 发送私照 */
    @FormUrlEncoded
    @POST(ApiURL.IM_PRIVATE_PHOTO_SEND)
    fun privatePhotoSend(
        @Field("to_uid") to_uid: String,
        @Field("type") type: String,
        @Field("img") img: String,
        @Field("msg_id") msg_id: String
    ): e_2<BaseEntity<ImQmInfo>>

    /** type 为空：付费查看；否则拒绝 */
    @FormUrlEncoded
    @POST(ApiURL.IM_PRIVATE_PHOTO_PAY_REFUSE_PHOTO)
    fun privatePhotoPayRefuse(
        @Field("id") id: String,
        @Field("type") type: String
    ): e_2<BaseEntity<String>>

    /** type：1 男方申请，2 女方申请，3 确认守护；source：1 资料页，2 聊天页 */
    @FormUrlEncoded
    @POST(ApiURL.IM_PRIVATE_GUARD)
    fun applyGuard(
        @Field("to_uid") to_uid: String,
        @Field("type") type: String,
        @Field("source") source: Int
    ): e_2<BaseEntity<GuardDialogBean>>

    /** 自己的打招呼模板（文字或语音） */
    @POST(ApiURL.MSG_GET_CONFIGURE_GRADE)
    fun msgGetConfigureGrade(): e_2<BaseEntity<List<TemplateBean>>>

    /**
     * The delete reply is parsed as a TemplateBean, the same type msgSetConfigureGrade returns.
     */
    @FormUrlEncoded
    @POST(ApiURL.MSG_SET_CONFIGURE_GRADE_DEL)
    fun msgDelConfigureGrade(@Field("id") id: String): e_2<BaseEntity<TemplateBean>>

    /**
     * Both content and voice are always sent; an empty one still appears as a key with no value.
     */
    @FormUrlEncoded
    @POST(ApiURL.MSG_SET_CONFIGURE_GRADE)
    fun msgSetConfigureGrade(
        @Field("content") content: String,
        @Field("voice") voice: String
    ): e_2<BaseEntity<TemplateBean>>

    @FormUrlEncoded
    @POST(ApiURL.IM_GROUP_CREATE)
    fun imGroupCreate(
        @Field("image") image: String,
        @Field("notice") notice: String,
        @Field("name") name: String
    ): e_2<BaseEntity<ImGroupBean>>

    @FormUrlEncoded
    @POST(ApiURL.GET_GROUP_INFO)
    fun getImGroupInfo(@Field("group_id") group_id: String): e_2<BaseEntity<ImGroupBean>>

    /**
     * page and type both travel as strings.
     */
    @FormUrlEncoded
    @POST(ApiURL.GET_GROUP_LIST)
    fun getImGroupList(
        @Field("page") page: String,
        @Field("type") type: String
    ): e_2<BaseEntity<ArrayList<ImGroupBean>>>

    /**
     * It has no fields, and the recommended groups come back as an ArrayList of ImGroupBean, as
     * with getImGroupList.
     */
    @POST(ApiURL.GET_GROUP_LIST_RECOMMEND)
    fun getImGroupListRecommend(): e_2<BaseEntity<ArrayList<ImGroupBean>>>

    @FormUrlEncoded
    @POST(ApiURL.GET_GROUP_MEMEBER_IN)
    fun getImGroupMemberIn(@Field("group_id") group_id: String): e_2<BaseEntity<String>>

    //---------------------------------- 支付 / 会员

    @POST(ApiURL.PAY_PRODUCT_LIST)
    fun payProductList(): e_2<BaseEntity<PayProductListBean>>

    /** 余额不足时推荐的充值套餐 */
    @POST(ApiURL.PAY_PRODUCT_LIST_TUI)
    fun lackProductList(): e_2<BaseEntity<ArrayList<RechargeBean?>>>

    @POST(ApiURL.COIN_COST_VIP_INFO)
    fun coinCostVipInfo(): e_2<BaseEntity<PayProductListBean.ProductListBean>>

    /**
     * 下单。type：套餐类型（3 为月卡）；applet：1 小程序 / 含月卡；award_id：转盘奖励 id
     */
    @FormUrlEncoded
    @POST(ApiURL.PAY_CREATE_ORDER)
    fun payCreateOrder(
        @Field("goodsid") goodsid: String,
        @Field("type") type: Int,
        @Field("amount") amount: String,
        @Field("applet") applet: String = "0",
        @Field("award_id") award_id: String = ""
    ): e_2<BaseEntity<PayCreateOrder>>

    /** payment_type：C60b1b7d79e1da 支付宝，C60e6bcabbd136 微信 */
    @FormUrlEncoded
    @POST(ApiURL.PAY_PRAM)
    fun payPram(
        @Field("product_id") product_id: String,
        @Field("type") type: Int,
        @Field("payment_type") payment_type: String,
        @Field("order_no") order_no: String
    ): e_2<BaseEntity<PayOrder>>

    /** 支付完成后查询订单结果，data 为最新金币余额 */
    @FormUrlEncoded
    @POST(ApiURL.PAY_RESULT)
    fun payResult(
        @Field("order_no") order_no: String,
        @Field("is_ali") is_ali: String,
        @Field("pid") pid: String
    ): e_2<BaseEntity<String>>

    /**
     * It has no fields, and its data is a plain string.
     */
    @POST(ApiURL.GET_MONTH_DAY_COIN)
    fun getMonthDayCoin(): e_2<BaseEntity<String>>

    @POST(ApiURL.MEMBER_CONFIG)
    fun memberConfig(): e_2<BaseEntity<MemberInfoBean>>

    /**
     * It is a second member-config read, decoding MemberInfoNewBean instead of the MemberInfoBean
     * that memberConfig uses.
     */
    @POST(ApiURL.MEMBER_CONFIG_NEW)
    fun memberConfigNew(): e_2<BaseEntity<MemberInfoNewBean>>

    /** is_open：2 开启，1 关闭 */
    @FormUrlEncoded
    @POST(ApiURL.SET_MEMBER_CONFIG)
    fun setMemberConfig(
        @Field("is_open") is_open: String,
        @Field("catetype") catetype: String
    ): e_2<BaseEntity<String>>

    @POST(ApiURL.PAY_VIP_GIRL_LIST)
    fun payProductListVipGirl(): e_2<BaseEntity<VipIntegerBean>>

    /** 在售的会员卡 */
    @POST(ApiURL.MEMBER_CHAT_LIST)
    fun salableCardList(): e_2<BaseEntity<SalableCardBean>>

    @FormUrlEncoded
    @POST(ApiURL.INTEGER_PAY)
    fun integerPay(@Field("id") id: String): e_2<BaseEntity<String>>

    /**
     * It has no fields and returns a SignInBean.
     */
    @POST(ApiURL.SING_DAY)
    fun signDay(): e_2<BaseEntity<SignInBean>>

    //---------------------------------- 任务

    @FormUrlEncoded
    @POST(ApiURL.MISSION_TASK)
    fun missionTask(@Field("remind") remind: Int): e_2<BaseEntity<MissionBean>>

    /**
     * type is sent as a string and selects the MissionWhiteBean returned.
     */
    @FormUrlEncoded
    @POST(ApiURL.MISSION_WHITE_LIST)
    fun missionWhiteList(@Field("type") type: String): e_2<BaseEntity<MissionWhiteBean>>

    @FormUrlEncoded
    @POST(ApiURL.MISSION_WHITE_APPLY)
    fun applyMissionWhite(@Field("id") id: String): e_2<BaseEntity<String>>

    //---------------------------------- 设置

    @FormUrlEncoded
    @POST(ApiURL.BIND_PHONE)
    fun bindPhone(
        @Field("phone") phone: String,
        @Field("code") code: String
    ): e_2<BaseEntity<String>>

    @FormUrlEncoded
    @POST(ApiURL.BIND_WECHAT)
    fun bindWecaht(@Field("openid") openid: String): e_2<BaseEntity<String>>

    @POST(ApiURL.SETTING_LOGOFF)
    fun logoff(): e_2<BaseEntity<String>>

    /**
     * This reads the charge settings; setConfigureGrade below decodes the same ChargeList type.
     */
    @POST(ApiURL.SETTING_CHARGE_LIST)
    fun getConfigureGrade(): e_2<BaseEntity<ChargeList>>

    /**
     * id is an Int and the other three are strings; all four fields are always sent.
     */
    @FormUrlEncoded
    @POST(ApiURL.SETTING_CHARGE_SET)
    fun setConfigureGrade(
        @Field("id") id: Int,
        @Field("open") open: String,
        @Field("type") type: String,
        @Field("level") level: String
    ): e_2<BaseEntity<ChargeList>>

    @FormUrlEncoded
    @POST(ApiURL.VOICE_SIGN_COMMIT)
    fun setVoice(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): e_2<BaseEntity<VoiceSignCommitResultEntitys>>

    //---------------------------------- 收益 / 提现

    @POST(ApiURL.GET_BENIFIT_HOME)
    fun getBenifitHome(): e_2<BaseEntity<BenifitBean>>

    @POST(ApiURL.INVITE_DETAIL)
    fun getInviteDetailInfo(): e_2<BaseEntity<InviteDetailBean>>

    @FormUrlEncoded
    @POST(ApiURL.INVITE_DETAIL_LIST)
    fun getInviteDetailList(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any?>
    ): e_2<BaseEntity<ArrayList<InviteDetailListBean.Data>>>

    /**
     * The Int type selects the list and is sent as text.
     */
    @FormUrlEncoded
    @POST(ApiURL.GET_CHANGE_CASH_OR_GOLD_LIST)
    fun getChangeCashOrGoldeList(@Field("type") type: Int): e_2<BaseEntity<ChangeCashOrGoldBean.D>>

    /**
     * It shares CHANGE_CASH_OR_GOLD and the same map with changeGolde; only the decoded type
     * differs, ChangeBean here and a plain String there.
     */
    @FormUrlEncoded
    @POST(ApiURL.CHANGE_CASH_OR_GOLD)
    fun changeCashOrGolde(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): e_2<BaseEntity<ChangeBean>>

    /**
     * It has the same path and map form as changeCashOrGolde, but its data is parsed as a String.
     */
    @FormUrlEncoded
    @POST(ApiURL.CHANGE_CASH_OR_GOLD)
    fun changeGolde(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): e_2<BaseEntity<String>>

    /**
     * applyWithdraw is overloaded by its arguments: this one takes a map for APPLY_WITHDRAW, while
     * the other takes two Ints for PROMOTER_APPLY_WITHDRAW and decodes HintMessageBean.
     */
    @FormUrlEncoded
    @POST(ApiURL.APPLY_WITHDRAW)
    fun applyWithdraw(@FieldMap map: Map<String, @JvmSuppressWildcards Any?>): e_2<BaseEntity<ChangeBean>>

    /**
     * goodsid and banktype are Ints sent as their decimal text.
     */
    @FormUrlEncoded
    @POST(ApiURL.PROMOTER_APPLY_WITHDRAW)
    fun applyWithdraw(
        @Field("goodsid") goodsid: Int,
        @Field("banktype") banktype: Int
    ): e_2<BaseEntity<HintMessageBean>>

    @POST(ApiURL.PROMOTER_GET_PROMOTER)
    fun getWithDraw(): e_2<BaseEntity<WithDrawBean>>

    /**
     * ids goes as one string field.
     */
    @FormUrlEncoded
    @POST(ApiURL.PROMOTER_INTEGRAL_DETAILS)
    fun inviteIntegral(@Field("ids") ids: String): e_2<BaseEntity<InviteIntegralBean>>

    /** type：1 银行卡，2 对公账户 */
    @FormUrlEncoded
    @POST(ApiURL.PROMOTER_BIND_CARD)
    fun promoterBindCard(
        @Field("type") type: Int,
        @Field("name") name: String,
        @Field("card_num") card_num: String,
        @Field("card_id") card_id: String
    ): e_2<BaseEntity<String>>

    /**
     * types is a string here, unlike the Int type of promoterBindCard; the reply is a
     * BindAccountBean.Data.
     */
    @FormUrlEncoded
    @POST(ApiURL.BIND_WECHAT_OR_ALIPAY)
    fun bindingWechatOrAlipay(
        @Field("types") types: String,
        @Field("name") name: String,
        @Field("certificates") certificates: String,
        @Field("collections") collections: String
    ): e_2<BaseEntity<BindAccountBean.Data>>

    /**
     * id is an Int sent as text.
     */
    @FormUrlEncoded
    @POST(ApiURL.BIND_WECHAT_OR_ALIPAY_DEFAULT)
    fun bindingWechatOrAlipayDefault(@Field("id") id: Int): e_2<BaseEntity<String>>

    /**
     * It has no fields and returns BindAccountBean, whose Data type bindingWechatOrAlipay also
     * returns.
     */
    @POST(ApiURL.BIND_PAY_TYPE)
    fun bindPayType(): e_2<BaseEntity<BindAccountBean>>

    /**
     * page is an Int and type is a string, and the reply is an InventoryBean.D.
     */
    @FormUrlEncoded
    @POST(ApiURL.GET_INVENTORY_LIST)
    fun getInventoryList(
        @Field("page") page: Int,
        @Field("type") type: String
    ): e_2<BaseEntity<InventoryBean.D>>
}

/*
 * Opens the app's screens through ARouter: each companion method builds a Postcard for a fixed
 * route path, attaches the caller's data as named extras and navigates. When a caller Activity is
 * at hand, the page starts for result. Every such launch here uses request code 1, so many calls
 * also send a result_code extra. Without an Activity the page starts plainly. openUrlActivity is
 * the string-driven entry point: it turns a route URL into a pay dialog, an event post, a chat, a
 * network-backed page or a plain ARouter navigation. initRouter must run before any other method,
 * because ARouter cannot build postcards until it is initialised.
 */
package com.evtevex.utils.manager

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.R
import com.evtevex.utils.bean.ChargeList
import com.evtevex.utils.bean.IDNameBean
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.PayOrder
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserDetailBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.UserWechatLogin
import com.evtevex.utils.bean.WithDrawBean
import com.evtevex.utils.constant.MC
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.InterChatMonthCardPay
import com.evtevex.utils.model.PayModel
import com.evtevex.utils.model.ReChargeUtils
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.net.NetListener
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.PermissionUtilF
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Holds no state. Every method lives in the companion object and builds a fresh Postcard on each
 * call, so callers use RouterManager.openX() without an instance.
 */
class RouterManager {

    companion object {

        fun initRouter(application: Application) {
            // Must run once before any build() below; ARouter.getInstance() throws if it is used
            // before init.
            ARouter.init(application)
        }


        //  主界面

        /**-- 启动页 */
        fun openSplashActivity() = ARouter.getInstance().build("/YFFS/SplashActivity").navigation()

        /**-- 主界面 */
        fun openMainActivity(bundle: Bundle? = null) {
            // A null bundle navigates with no extras; otherwise the bundle is handed to the
            // postcard as its extras.
            if (bundle == null) {
                ARouter.getInstance().build("/YFFS/MainActivity").navigation()

            } else {
                ARouter.getInstance().build("/YFFS/MainActivity").with(bundle).navigation()
            }
        }


        //  登陆相关

        /**-- 登陆界面 */
        fun openLoginActivity(activity: Activity, entity: String, isShowUpdate: Boolean = false) {
            // Unlike the other two login overloads, this one navigates from the caller's Activity
            // and sets a fade-in/fade-out animation pair.
            ARouter.getInstance().build("/YFFS/LoginActivity")
                .withBoolean("isShowUpdate", isShowUpdate)
                .withString("entity", entity)
                .withTransition(R.anim.fade_in_0, R.anim.fade_out_0)
                .navigation(activity)
        }


        /**
         * onkeylogin comes after a defaulted parameter, so a caller that wants the isShowUpdate
         * default must pass onkeylogin by name.
         */
        fun openLoginActivityIsOnkeyLogin(
            entity: String,
            isShowUpdate: Boolean = false,
            onkeylogin: Int
        ) {
            // Starts the page with no caller Activity, so no transition and no result are
            // requested.
            ARouter.getInstance().build("/YFFS/LoginActivity")
                .withBoolean("isShowUpdate", isShowUpdate)
                .withString("entity", entity).withInt("onkeylogin", onkeylogin)
                .navigation( )
        }



        /**
         * userWechatLogin goes in as a Serializable extra, unlike the Parcelable beans used
         * elsewhere; isWxLogin travels beside it as a separate flag.
         */
        fun openLoginActivity(entity: String, isShowUpdate: Boolean = false,userWechatLogin:UserWechatLogin ,isWxLogin:Boolean) {
            ARouter.getInstance().build("/YFFS/LoginActivity")
                .withBoolean("isShowUpdate", isShowUpdate)
                .withString("entity", entity)
                .withSerializable("userWechatLogin", userWechatLogin)
                .withBoolean("isWxLogin", isWxLogin)
                .navigation()
        }




        /**-- 完善信息界面 */
        fun openImprovePersonalInfoActivity(manDefaultImg: String?) {
            L.m(MC.M_LOGIN, "跳转： 完善信息页")
            // A null image is sent as an empty string, so manDefaultImg is never put as null.
            ARouter.getInstance().build("/YFFS/IMPROVE_PERSONAL_INFO_ACTIVITY")
                .withString("manDefaultImg", manDefaultImg ?: "")
                .navigation()
        }

        /**-- 完善信息-性别选择(只针对男性) */
        fun openImprovePersonalSexInfoActivity() =
            ARouter.getInstance().build("/YFFS/IMPROVE_PERSONAL_INFO_SEX_ACTIVITY").navigation()

        // 设置

        /**-- 添加打招呼语音 */
        fun openSayHiVoiceAddActivity(word: String) {
            ARouter.getInstance().build("/YFFS/AddHiVoiceActivity").withString("word", word)
                .navigation()
        }

        /**-- 设置微信 */
        fun setWechat(edit: Boolean = false, agree: Boolean = false) {
            // The result goes back with request code 1 to whichever activity
            // FProcessUtil.getTopActivity() gives at call time.
            ARouter.getInstance().build("/YFFS/SettingWechatBindActivity")
                .withBoolean("agree", agree)
                .withBoolean("edit", edit)
                .navigation(FProcessUtil.getTopActivity(), 1)
        }

        /**-- 设置消息音视频权限 */
        fun openSettingMsgAudioVideoActivity(activity: Activity, data: ChargeList, user: User) {
            // result_code is fixed at 100 here rather than taken from the caller; the charge list
            // and the user travel as Parcelables.
            ARouter.getInstance().build("/YFFS/SettingChargeActivity")
                .withParcelable("chargeList", data)
                .withParcelable("user", user)
                .withInt("result_code", 100)
                .navigation(activity, 1)
        }


        /**-- 个人信息编辑页 */
        fun openPerInfoEditActivity(activity: Activity, info: UserInfoBean) {
            ARouter.getInstance().build("/YFFS/PersonalDetailEditActivity")
                .withParcelable("uInfo", info)
                .navigation(activity, 1)
        }

        /**-- 语音签名页 */
        fun openVoiceSignActivity(userBean: UserInfoBean?) {
            // userBean may be null, in which case a null userInfoBean extra is put; the two
            // voice-sign pages below accept nullable values the same way.
            ARouter.getInstance().build("/YFFS/VoiceSignHomeActivity")
                .withParcelable("userInfoBean", userBean)
                .navigation()
        }

        /**-- 语音签名录音页 */
        fun openVoiceSignRecordActivity(userBean: UserInfoBean?, bgUrl: String?, script: String?) {
            ARouter.getInstance().build("/YFFS/VoiceSignRecordActivity")
                .withParcelable("userInfoBean", userBean)
                .withString("bgUrl", bgUrl)
                .withString("script", script)
                .navigation()
        }

        /**-- 语音签名录音结果页 */
        fun openVoiceSignRecordResultActivity(userBean: UserInfoBean?, bgUrl: String?, path: String?) {
            ARouter.getInstance().build("/YFFS/VoiceSignRecordResultActivity")
                .withParcelable("userInfoBean", userBean)
                .withString("bgUrl", bgUrl)
                .withString("path", path)
                .navigation()
        }

        /**-- 打开邀请码界面 */
        fun openInvitationCodeActivity(activity: Activity? = null, resultCode: Int = 0) {
            // activity defaults to null, and without a caller Activity there is nothing to receive
            // the request-code-1 result.
            ARouter.getInstance().build("/YFFS/InvitationCodeActivity")
                .withInt("result_code", resultCode)
                .navigation(activity, 1)
        }

        fun openInventoryActivity(select: Int) {
            ARouter.getInstance().build("/YFFS/InventoryActivity")
                .withInt("select", select)
                .navigation()
        }

        /**--- 谁喜欢我 */
        fun openLikeMeActivity() =
            ARouter.getInstance().build("/YFFS/LikeMeActivity")
                .navigation()

        /**--- 提现-绑定银行卡 */
        fun openEarningBindCard(
            activity: Activity,
            bankType: ArrayList<IDNameBean>,
            cardInfo: WithDrawBean.BankBean.CardlistBean? = null
        ) {
            // cardInfo stays null unless an existing card is passed; the bank type list is sent
            // whole as a Parcelable ArrayList.
            ARouter.getInstance().build("/YFFS/EarningBindCardActivity")
                .withParcelableArrayList("bankType", bankType)
                .withParcelable("cardInfo", cardInfo)
                .navigation(activity, 1)
        }

        /**--- 提现-绑定公户 */
        fun openEarningBindCompanyAccount(
            activity: Activity,
            bankType: ArrayList<IDNameBean>,
            cardInfo: WithDrawBean.BankBean.CardlistBean? = null
        ) {
            ARouter.getInstance().build("/YFFS/EarningBindCompanyAccountActivity")
                .withParcelableArrayList("bankType", bankType)
                .withParcelable("cardInfo", cardInfo)
                .navigation(activity, 1)

        }

        /**--- 邀请详情 */
        fun openInviteDetailActivity() {
            ARouter.getInstance().build("/YFFS/InviteDetailActivity").navigation()
        }

        /**-- 在售卡界面 */
        fun openSalableCardActivity() {
            ARouter.getInstance().build("/YFFS/SalableCardActivity").navigation()
        }

        /** -- 开通VIP整数界面 */
        fun openVipIntegerActivity() {
            ARouter.getInstance().build("/YFFS/VipIntegerActivity").navigation()
        }

        /**-- 家族列表 */
        fun openFamilyListActivity() {
            // Every family route in this group adds the same fade_in/fade_out transition pair.
            ARouter.getInstance().build("/YFFS/ImGroupListActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .navigation()
        }

        /**-- 创建家族 */
        fun createFamily(activity: Activity, group: ImGroupBean? = null) {
            // group defaults to null, and then a null data extra is sent.
            ARouter.getInstance().build("/YFFS/ImGroupCreateActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withParcelable("data", group)
                .navigation(activity, 1)
        }

        /***-- 家族详情 */
        fun openFamilyDetailActivity(id: ImGroupBean, identity: Int) {
            // The parameter named id is the whole group bean; identity travels under the key
            // userType.
            ARouter.getInstance().build("/YFFS/ImGroupDetailActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withParcelable("data", id)
                .withInt("userType", identity)
                .navigation()
        }

        /**-- 家族成员列表页面 */
        fun openFamilyMemberListActivity(id: String? = "") {
            // This method and the next four share one route and differ only in the type extra: 1
            // for members, 2 for applications, 3 for the black list, 12 for manager management and
            // 11 for member management. id may be null and defaults to "".
            ARouter.getInstance().build("/YFFS/ImGroupApplyListActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withString("id", id)
                .withInt("type", 1)
                .navigation()
        }

        /**-- 家族申请列表页面 */
        fun openFamilyApplyListActivity(id: String? = "") {
            ARouter.getInstance().build("/YFFS/ImGroupApplyListActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withString("id", id)
                .withInt("type", 2)
                .navigation()
        }

        /**-- 家族黑名单页面 */
        fun openFamilyBlackListActivity(id: String? = "") {
            ARouter.getInstance().build("/YFFS/ImGroupApplyListActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withString("id", id)
                .withInt("type", 3)
                .navigation()
        }

        /**-- 家族管理列表页面 */
        fun openFamilyManagerManageListActivity(id: String? = "") {
            ARouter.getInstance().build("/YFFS/ImGroupApplyListActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withString("id", id)
                .withInt("type", 12)
                .navigation()
        }

        /**-- 家族成员管理列表页面 */
        fun openFamilyMemberManageListActivity(id: String? = "") {
            ARouter.getInstance().build("/YFFS/ImGroupApplyListActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withString("id", id)
                .withInt("type", 11)
                .navigation()
        }

        // 私聊

        /**-- 打开系统消息列表 */
        fun openSystemMsgActivity(type: Int) =
            ARouter.getInstance().build("/YFFS/CHAT_SYSTEM_MSG")
                .withInt("type", type)
                .navigation()


        // 动态

        /**-- 打开动态发布界面 */
        fun openPiazzaDynamicSendActivity(activity: Activity, resultCode: Int) {
            // When UserManager.isWomanRealName() returns false, the method returns without
            // navigating and without any message of its own.
            if (!UserManager.isWomanRealName()) return
            ARouter.getInstance().build("/YFFS/MomentSendActivity")
                .withInt("result_code", resultCode)
                .navigation(activity, 1)
        }

        /**-- 打开动态发布界面（个人页的“发布动态”） */
        fun openPostDynamicActivity(context: android.content.Context) {
            if (!UserManager.isWomanRealName()) return
            // Same route as openPiazzaDynamicSendActivity, with result_code fixed at 305. A
            // Context that is not an Activity becomes null through as?, so no result can come back
            // to it.
            ARouter.getInstance().build("/YFFS/MomentSendActivity")
                .withInt("result_code", 305)
                .navigation(context as? Activity, 1)
        }

        /**-- 动态通知详情 */
        fun openNotifyMoments() {
            ARouter.getInstance().build("/YFFS/MomentsNotifyActivity").navigation()
        }

        /**-- 动态详情 */
        fun openPiazzaDynamicDetailActivity(activity: Activity?, moments: MomentsBean?, resultCode: Int) {
            // A null moments shows a toast and opens nothing; this check runs before the activity
            // check.
            if (moments == null) {
                Commom.toast("动态信息空")
                return
            }
            // With no Activity the detail page starts plainly; with one it starts for result with
            // request code 1. Both paths send the same two extras.
            if (activity == null) {
                ARouter.getInstance().build("/YFFS/PiazzaDynamicDetailActivity")
                    .withParcelable("moments", moments)
                    .withInt("result_code", resultCode)
                    .navigation()
            } else {
                ARouter.getInstance().build("/YFFS/PiazzaDynamicDetailActivity")
                    .withParcelable("moments", moments)
                    .withInt("result_code", resultCode)
                    .navigation(activity, 1)

            }
        }


        //  其他

        /**-- H5通用界面 */
        fun h5Activity(
            activity: Activity? = null,
            url: String? = "",
            title: String? = "",
            okText: String? = "",
            resultCode: Int = 0,
            touid: String? = "",
            type: String? = "",
            forceRelease: Boolean = false,
            pageType: Int = 0,
            bgColor: Int = R.color.white,
            transparentStatusBar: Boolean = false,
            statusBarColor: Int = R.color.white,
            statusBarDarkFont: Boolean = false,
            navigationColor: Int = R.color.white,
            navigationDarkIcon: Boolean = true,
            hasTitle: Boolean = true,
            isFullScreen: Boolean = false,
        ) {
            // The colour parameters are resource IDs such as R.color.white, sent as ints rather
            // than resolved colour values.
            val postcard = ARouter.getInstance().build("/YFFS/WebH5Activity")
                .withString("url", url)            //h5页面的url
                .withString("title", title)       //h5页面的title
                .withString("okText", okText)     //h5确定按钮文字
                .withString("touid", touid)
                .withString("type", type)
                .withInt("pageType", pageType)//H5页面的类型
                .withBoolean("forceRelease", forceRelease)
                .withInt("mBgColor", bgColor)//背景颜色
                .withBoolean("mTransparentStatusBar", transparentStatusBar)//状态栏是否透明
                .withInt("mStatusBarColor", statusBarColor)//状态栏颜色
                .withBoolean("mStatusBarDarkFont", statusBarDarkFont)//状态栏字体黑色
                .withInt("mNavigationColor", navigationColor)//导航栏颜色
                .withBoolean("mNavigationDarkIcon", navigationDarkIcon)//导航栏图标
            // For any other type, hasTitle and isFullScreen are dropped.
            // h5ActivityWhiteBackGroundNoneTitleView passes "99", which is why its hasTitle=false
            // reaches the page.
            if (type == "99") { // 类型 99 时额外传递标题栏与全屏设置
                postcard.withBoolean("mHasTitle", hasTitle)//是否有标题栏
                postcard.withBoolean("mIsFullScreen", isFullScreen)//是否全屏
            }
            // result_code is added only on the for-result path, so a call without an Activity
            // ignores resultCode.
            if (activity == null) {
                postcard.navigation()
            } else {
                postcard.withInt("result_code", resultCode)
                    .navigation(activity, 1)
            }
        }

        /** The app's own help pages (fankui/) say [isLocal]; they load from the H5 host like the rest. */
        fun h5Activity(activity: Activity?, url: String?, title: String?, okText: String?, resultCode: Int, isLocal: Boolean) =
            h5Activity(activity, url, title, okText, resultCode)

       /**-- 背景白色、无标题 */
        fun h5ActivityWhiteBackGroundNoneTitleView(
            activity: Activity? = null,
            url: String? = "",
            resultCode: Int = 0,
            forceRelease: Boolean = false
        ) {
            // Goes through the main h5Activity with type "99", so mHasTitle=false and
            // mIsFullScreen=false are both sent; title, okText, touid and pageType fall back to
            // their defaults.
            h5Activity(
                activity,
                url,
                resultCode = resultCode,
                type = "99",
                bgColor = R.color.white,
                statusBarColor = R.color.white,
                statusBarDarkFont = false,
                navigationColor = R.color.white,
                navigationDarkIcon = true,
                hasTitle = false,
                forceRelease = forceRelease
            )
        }

        /**--活动透明H5界面  */
        fun h5TransparentActivity(url: String? , referer: String?, title: String?, pid: String?) {
            // A null url, or one not starting with "http" (https passes this prefix test), throws
            // RuntimeException instead of navigating. A relative path such as app/index.html
            // throws, so callers must pre-check or catch.
            if (null == url || !url.startsWith("http")) {
                throw RuntimeException("非http开头")
            }
            // withTransition(0, 0) asks for no enter or exit animation.
            ARouter.getInstance().build("/YFFS/WebH5TransparentActivity")
                .withString("url", url)            //h5页面的url
                .withString("referer", referer)   //referer
                .withString("title", title)        //h5页面的title
                .withString("pid", pid)            //h5页面的pid
                .withTransition(0, 0)                //去除动画过度
                .navigation()
        }

        /**-- 访客界面 */
        fun openVisitorActivity(isVip: Boolean) {
            ARouter.getInstance().build("/YFFS/VisitorActivity")
                .withBoolean("isVip", isVip)
                .navigation()
        }

        /**-- 活动：转盘 */
        val URL_ROUTER_TURNTABLE = "yffs://router.example/YFFS/WebH5Activity?url=app/turntable/index.html&type=999"
        /**
         * The turntable link matches none of openUrlActivity's special cases: it has no
         * YFFS/dialog, no uid, and neither the chat nor the voice-sign route. It therefore falls
         * through to the final plain ARouter navigation.
         */
        fun openTurntable() {
            openUrlActivity(URL_ROUTER_TURNTABLE)
        }

        /**-- 活动：转盘记录 */
        val URL_ROUTER_TURNTABLE_RECORD = "yffs://router.example/YFFS/WebH5Activity?url=app/turntable/record.html&type=998"
        /**
         * Same path as openTurntable, using the record page link.
         */
        fun openTurntableRecord() {
            openUrlActivity(URL_ROUTER_TURNTABLE_RECORD)
        }

        /**-- 根据URL字符串打开对应页面 */
        fun openUrlActivity(u: String?) {
            if (g0_2.e(u)) return
            // 对话框类链接：月卡购买弹窗等
            if (u!!.contains("YFFS/dialog")) {
                // Dialog links never navigate. Whatever the type, and on any exception while
                // parsing or showing, the method returns after this block.
                try {
                    // Parsing is positional. For a link ending
                    // "YFFS/dialog=month?id=7&price=30&pay_give=5", the first split keeps
                    // "month?id=7&price=30&pay_give=5", and the second gives type "month" plus the
                    // query. list1[0..2] then give id "7", price "30" and payGive "5". Keys are
                    // stripped, not matched, so the three must arrive in this order. Fewer parts,
                    // or no "=" after YFFS/dialog, throws IndexOutOfBounds and lands in the catch.
                    val list = u.split("YFFS/dialog=")[1].split("?")
                    val type = list[0]
                    if (type == "month") {
                        val list1 = list[1].split("&")
                        val id = list1[0].replace("id=", "")
                        val price = list1[1].replace("price=", "")
                        val payGive = list1[2].replace("pay_give=", "")

                        // The first open Activity implementing InterChatMonthCardPay has its state
                        // set before the dialog shows. If none is open, both as? casts give null
                        // and the calls are skipped.
                        val mActivity = ActivityUtils.getActivityList().find { it is InterChatMonthCardPay }
                        (mActivity as? InterChatMonthCardPay)?.setMonthCardPaySate(true)
                        (mActivity as? InterChatMonthCardPay)?.setMonthCardPayGiveCoin(payGive)
                        BuryingPointManager.basePoint("u_Monthly_card_Source", 1, "1")
                        // The dialog attaches to the current top Activity, not to mActivity above.
                        DialogUtils.showMonthDayExpireDialog(FProcessUtil.getTopActivity(), true, id, price, object : PayModel.PayMonthCard {
                            override fun call(str: String, pid: String, order: PayOrder?, payType: String) {
                                // Only results "1" and "2" with a non-null order go on to
                                // ReChargeUtils.hike; any other value, or a null order, ends here.
                                if (str == "1" || str == "2") {
                                    order?.let {
                                        ReChargeUtils.hike(pid, it, payType)
                                    }
                                }
                            }
                        })

                    } else if (type == "1v1chatcard") {
                        // This type only posts true on the 1v1chatcard LiveEventBus channel; any
                        // type other than month and 1v1chatcard does nothing.
                        LiveEventBus.get<Boolean>("1v1chatcard").post(true)
                    }
                } catch (e: Exception) {
                    // A parse or dialog failure becomes a url_error toast instead of a crash.
                    Commom.toast("url_error")
                }
                return
            }
            // The Uri is parsed and the postcard built before the branches, although only the
            // final else uses the postcard.
            val uri = Uri.parse(u)
            val postcard = ARouter.getInstance().build(uri)
            // 从查询参数中取出 uid
            var uid = ""
            // For "…?uid=42&from=push" the loop finds uid "42". Only the text between the first
            // and second "?" is scanned. Pairs without "=" or with more than one "=" are skipped,
            // and a key such as touid does not count. A repeated uid keeps the last value, and uid
            // stays "" when the key is absent.
            if (u.contains("?") && u.contains("uid")) {
                val list = u.split("?")
                val list1 = list[1].split("&")
                for (str in list1){
                    if(g0_2.e(str) || !str.contains("=")) continue
                    val list2 = str.split("=")
                    if(list2.size != 2) continue
                    if(list2[0] == "uid"){
                        uid = list2[1]
                    }
                }
            }

            // Chat links do not use the postcard. A bare UserInfoBean holding only the parsed uid,
            // with its other fields set to empty strings, goes to IMManager.openChat, so uid is ""
            // when the link carried none.
            if(u.contains("YFFS/ChatActivity")){
                val bean = UserInfoBean()
                bean.uid = uid
                bean.nickname = ""
                bean.head_portrait = ""
                bean.sex = ""
                BuryingPointManager.basePoint("u_Message_dialog_page_Source", 1, "5")
                IMManager.openChat(bean)

            }else if(u.contains("YFFS/VoiceSignHomeActivity")){
                // Voice-sign links ignore the link's uid and first load details for
                // UserManager.getUserId(). The page opens only from onSuccess, and this listener
                // overrides nothing for failure, so a failed request opens nothing from here.
                var uInfo: UserInfoBean? = UserInfoBean()
                NetCommon.requestDetail(UserManager.getUserId(), object : NetListener<UserDetailBean>() {
                    override fun onSuccess(t: UserDetailBean) {
                        uInfo?.uid = t.uid
                        uInfo?.nickname = t.nickname
                        uInfo?.head_portrait = t.head_portrait
                        uInfo?.sex = t.sex
                        uInfo?.list = t.list
                        uInfo?.bgimg = t.bgimg
                        openVoiceSignActivity(uInfo)
                    }
                })

            }else{
                // Every other link goes to ARouter with the parsed Uri as its route.
                postcard.navigation()
            }
        }

        /**-- 标签选择界面 */
        fun openTagActivity(activity: Activity, tag: ArrayList<IDNameBean>?, default: ArrayList<IDNameBean>?, resultCode: Int, isEdit: Boolean) {
            // Null tag lists become empty ArrayLists, so both extras are put non-null.
            ARouter.getInstance().build("/YFFS/TagActivity")
                .withParcelableArrayList("selectTag", tag ?: ArrayList())
                .withParcelableArrayList("defaultTag", default ?: ArrayList())
                .withInt("result_code", resultCode)
                .withBoolean("isEdit", isEdit)
                .navigation(activity, 1)
        }

        /**-- 提示界面 */
        fun openHintActivity(activity: Activity, iv: Int, tv1: String, tv2: String, resultContent: String, resultCode: Int) {
            // This page takes its result code under mResultCode, not the result_code key used by
            // most other pages here.
            ARouter.getInstance().build("/YFFS/HintActivity")
                .withInt("ivRes", iv)
                .withString("tv1Content", tv1)
                .withString("tv2Content", tv2)
                .withString("resultContent", resultContent)
                .withInt("mResultCode", resultCode)
                .navigation(activity, 1)
        }

        /**--  反馈&帮助中心 */
        fun openHelpCenter() {
            ARouter.getInstance().build("/YFFS/FeedbackAndHelpCenterActivity").navigation()

        }

        /**-- 反馈页面 */
        fun feedBackActivity(activity: Activity? = null, did: String? = "", uid: String? = "", type: String?, resultCode : Int) {
            // did and uid default to empty strings; type and resultCode have no default and must
            // be given.
            ARouter.getInstance().build("/YFFS/FeedBackActivity")
                .withString("did", did)
                .withString("uid", uid)
                .withString("type", type)
                .withInt("result_code", resultCode)
                .navigation(activity, 1)
        }
        /**-- 反馈页面 */
        fun feedBackActivity2() {
            // Sends only type "0" and starts plainly, so no did, uid or result_code extra is set.
            ARouter.getInstance().build("/YFFS/FeedBackActivity")
                .withString("type", "0")
                .navigation()
        }

        /**-- 权限-认证类型 */
        fun openAuth(showToast: Boolean = true){
            ARouter.getInstance().build("/YFFS/PerAuthenticateActivity").withBoolean("showToast", showToast).navigation()
        }
        /**-- 权限-认证名字 */
        fun openAuthName(){
            ARouter.getInstance().build("/YFFS/PerAuthenticateName1Activity").navigation()
        }

        /**-- 权限-认证人脸引导 */
        fun openAuthGuidance(){
            ARouter.getInstance().build("/YFFS/PerAuthenticatePeople1Activity").navigation()
        }

        /**-- 打开Vip 界面 */
        fun openVipActivity(activity: Activity? = null, resultCode: Int = 0) {
            // Both branches send currentItem 1 and rvSelectItem -1, the same values
            // openVipActivityWithParams uses as defaults; only the launch mode differs.
            if (activity != null) {
                ARouter.getInstance().build("/YFFS/VipActivity")
                    .withInt("currentItem", 1)
                    .withInt("result_code", resultCode)
                    .withInt("rvSelectItem", -1)
                    .navigation(activity, 1)
            } else {
                ARouter.getInstance().build("/YFFS/VipActivity")
                    .withInt("currentItem", 1)
                    .withInt("result_code", resultCode)
                    .withInt("rvSelectItem", -1)
                    .navigation()
            }
        }

        /**-- 打开Vip 界面 */
        fun openVipActivityWithParams(activity: Activity? = null, resultCode: Int = 0, currentItem: Int = 1, rvSelectItem: Int = -1) {
            // Same split as openVipActivity: for result with request code 1 when an Activity is
            // given, a plain start otherwise.
            if (activity != null) {
                ARouter.getInstance().build("/YFFS/VipActivity")
                    .withInt("result_code", resultCode)
                    .withInt("currentItem", currentItem)
                    .withInt("rvSelectItem", rvSelectItem)
                    .navigation(activity, 1)
            } else {
                ARouter.getInstance().build("/YFFS/VipActivity")
                    .withInt("result_code", resultCode)
                    .withInt("currentItem", currentItem)
                    .withInt("rvSelectItem", rvSelectItem)
                    .navigation()
            }
        }

        /**-- 打开充值 */
        fun openRechargeActivity(activity: Activity? = null, resultCode: Int = 0, pageType : Int = 0) {
            // pageType defaults to 0, and both branches send the same two extras.
            if (activity != null) {
                ARouter.getInstance().build("/YFFS/RechargeActivity")
                    .withInt("result_code", resultCode)
                    .withInt("pageType", pageType)
                    .navigation(activity, 1)
            } else {
                ARouter.getInstance().build("/YFFS/RechargeActivity")
                    .withInt("result_code", resultCode)
                    .withInt("pageType", pageType)
                    .navigation()
            }
        }

        /**--  进入有缘快聊10秒界面 */
        fun openQuickMatingActivity(headPortrait: String?, isVideoOrAudio: Int, smallWindow : Boolean = false) {
            // granted() re-enters this method with the same three arguments, so the permission
            // check below runs again before navigating. denied() only shows a toast.
            val o = object :PermissionUtilF.PermissionInterface{
                override fun granted() {openQuickMatingActivity(headPortrait, isVideoOrAudio, smallWindow)}
                override fun denied() {Commom.toast("请先开启权限")}
                override fun granting() { }
            }

            // 1 needs the audio-call permission check, and 2 or 3 the video-call one. When the
            // check returns false this call stops, and the callback replays it later. Any other
            // value, such as 0, throws speed_type_error before any check.
            when(isVideoOrAudio){
                1 -> {
                    if(!PermissionUtilF.checkAudioCallPermission(o)) return
                }
                2, 3 -> {

                    if(!PermissionUtilF.checkVideoCallPermission(o)) return
                }
                else -> {
                    throw RuntimeException("speed_type_error")
                }
            }

            // speedType carries the same value that chose the permission check above.
            ARouter.getInstance().build("/YFFS/QuickMating10Activity")
                .withString("headPortrait", headPortrait)
                .withInt("speedType", isVideoOrAudio)
                .withBoolean("isSmallWindow", smallWindow)
                .navigation()
        }

        /**--  编辑多行文本界面 */
        fun openEditMultiActivity(activity: Activity, title: String, content: String, des: String, max: Int, hint: String, resultCode: Int, singleLine : Boolean = false) {
            // This route lives in the YFFS_COMMON group, and the m-prefixed keys are sent exactly
            // as spelled.
            ARouter.getInstance().build("/YFFS_COMMON/EditMultiActivity")
                .withString("mTitle", title)
                .withString("mDes", des)
                .withString("mHint", hint)
                .withString("mContent", content)
                .withInt("mMax", max)
                .withInt("mResultCode", resultCode)
                .withBoolean("mSingleLine", singleLine)
                .navigation(activity, 1)
        }

        /**--  Hi编辑多行文本界面 */
        fun openEditMultiSayhiActivity(activity: Activity, title: String, content: String, des: String, max: Int, hint: String, resultCode: Int, singleLine : Boolean = false) {
            // Identical to openEditMultiActivity except for the added isSayhi extra set to 1.
            ARouter.getInstance().build("/YFFS_COMMON/EditMultiActivity")
                .withInt("isSayhi", 1)
                .withString("mTitle", title)
                .withString("mDes", des)
                .withString("mHint", hint)
                .withString("mContent", content)
                .withInt("mMax", max)
                .withInt("mResultCode", resultCode)
                .withBoolean("mSingleLine", singleLine)
                .navigation(activity, 1)
        }

        /**--  家族：仅弹出提示 */
        fun openFamilyActivity(myFamily : Boolean = false){
            // The own family only shows a toast; otherwise the family list opens.
            if(myFamily){
                Commom.toast("自己的家族")
            }else{
                openFamilyListActivity()
            }
        }

        /**--  打开个人页面 */
        fun openPersonalActivity2(userBean: UserInfoBean?) {
            ARouter.getInstance().build("/YFFS/PersonalActivity2")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withParcelable("userInfoBean", userBean)
                .navigation()
        }

        /**--  C2C */
        fun openC2C(userBean: UserInfoBean?) {
            // Opens the YFFS_COMMON ChatActivity route directly with the bean, unlike
            // openUrlActivity's chat links, which go through IMManager.openChat.
            ARouter.getInstance().build("/YFFS_COMMON/ChatActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withParcelable("userInfoBean", userBean)
                .navigation()
        }

        /**--  打开用户动态界面*/
        fun openUserMomentActivity(userBean: UserInfoBean?, uid: String?) {
            // userBean and uid are sent independently, and either may be null.
            ARouter.getInstance().build("/YFFS/UserMomentActivity")
                .withParcelable("userInfoBean", userBean)
                .withString("uid", uid)
                .navigation()
        }

        /**-- 打开私密照片大图界面 */
        fun openPrivatePhotoActivity(id:String?,pay_susses:Boolean,url: String?,coin:String?,time: Int, unlockTime : Long, msgId : String, title : String, content : String){
            // This route lives in the YFFS_IM_MODULE group. Keys such as pay_susses are sent
            // exactly as spelled, and unlockTime goes as a long while time is an int.
            ARouter.getInstance().build("/YFFS_IM_MODULE/PrivatePhotoBigActivity")
                .withBoolean("pay_susses",pay_susses)
                .withString("url",url)
                .withString("coin",coin)
                .withInt("time", time)
                .withString("id", id)
                .withLong("unlockTime", unlockTime)
                .withString("msgId", msgId)
                .withString("title", title)
                .withString("content", content)
                .navigation()
        }

    }


}

/*
 * Hosts a page from the app's H5 base URL inside an AgentWeb view, set up from fields that ARouter
 * injects under the route below. initView picks the title bar and ImmersionBar setup from
 * pageType. initData then builds the web view lazily and passes androidApi, under the name
 * "android", to the web object. The page calls back through androidApiCallBackAdapter to open
 * other screens, share invite links, or start a turntable purchase. That purchase runs
 * sendTurntablePay, showCoinPayDialog and submitPayOrder, and the pay result callbacks close its
 * progress dialog.
 */
package com.galrilix.meet.mvvm.view.common

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.g0_2
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.view.main.per.PayBindingActivity
import com.galrilix.meet.mvvm.view.main.per.setting.SettingSVipActivity
import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.PayCreateOrder
import com.evtevex.utils.bean.PayOrder
import com.evtevex.utils.bean.PayProductListBean.ProductListBean
import com.evtevex.utils.bean.TurntablePayBean
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.inter.PayListenerUtils
import com.evtevex.utils.inter.PayResultsListener
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.model.PayModel
import com.evtevex.utils.model.ReChargeUtils
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.CommonUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.floating_window.FloatingWindowManager
import com.evtevex.utils.widget.TitleMeetView
import jsbridge.AndroidApi
import jsbridge.AndroidApiCallBack
import popup.PopupDialog
import share.ShareManager

@Route(path = "/YFFS/WebH5Activity")
class WebH5Activity : BaseVmActivity<CommonViewModel>(R.layout.activity_agreement_regulation), PayResultsListener {
    /**
     * In onDestroy, the values 1 and 2 bring the floating window activity back to the front once
     * this screen is gone; any other value does nothing there.
     */
    @JvmField
    @Autowired
    var openMode: Int = 0

    @JvmField
    @Autowired
    var requestType = 0

    //true-测试环境 false-正式环境
    @JvmField
    @Autowired(name = "forceRelease")
    var isTestEnv: Boolean = false

    //是否全面屏
    @JvmField
    @Autowired(name = "mIsFullScreen")
    var isFullScreen: Boolean = false

    //虚拟按键黑色
    @JvmField
    @Autowired(name = "mNavigationDarkIcon")
    var isNavBarDark: Boolean = false

    //隐藏状态栏
    @JvmField
    @Autowired
    var isHideStatusBar: Boolean = false

    /**
     * Counts pauses and payment successes since onCreate; onResume reloads page data only when
     * this count is above zero.
     */
    private var resumeCount = 0

    /**
     *  标题
     */
    @JvmField
    @Autowired(name = "title")
    var titleText = ""

    /**
     * 右侧标题
     */
    @JvmField
    @Autowired(name = "okText")
    var titleOkText = ""

    /**
     * h5地址
     */
    @JvmField
    @Autowired
    var url = ""

    /**
     * 显示何种标题
     */
    @JvmField
    @Autowired(name = "type")
    var pageType = ""

    /**
     * 背景色
     */
    @JvmField
    @Autowired(name = "mBgColor")
    var bgColor = R.color.white

    /**
     * 背景色
     */
    @JvmField
    @Autowired(name = "mStatusBarColor")
    var titleBarColor = R.color.white

    /**
     * 背景色
     */
    @JvmField
    @Autowired(name = "mNavigationColor")
    var navBarColor = R.color.white

    /**
     * Read only for page type "99", where it is passed to the ImmersionBar chain.
     */
    @JvmField
    @Autowired(name = "mStatusBarDarkFont")
    var isDarkFont = true

    /**
     * 标题是否可见
     */
    @JvmField
    @Autowired(name = "mHasTitle")
    var isTitleVisible = true

    /**
     * Nothing is observed from CommonViewModel; the page is driven by the web view and the bridge
     * callbacks.
     */
    override fun initObserver() {

    }

    /**
     * The full-screen theme for type "999" is set before super.onCreate because the window must
     * take the theme before any content view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (pageType == "999") {
            setTheme(R.style.FullScreenAppTheme)
        }
        super.onCreate(savedInstanceState)
        resumeCount = 0
    }

    /**
     * setActivityBackgroundColor runs first for every type. Types "999", "998" and "99" hide the
     * TitleMeetView; every other value shows it with titleText.
     */
    override fun initView() {
        setActivityBackgroundColor(bgColor)
        when (pageType) {
            //开启全屏模式
            "999" -> {
                findViewById<TitleMeetView>(R.id.tmv_title).visibility = View.GONE
                // Type "999" uses fixed white colours and does not read the injected bar fields.
                ImmersionBar.o0(this)
                        .i(false)
                        .M(true)
                        .K(R.color.white)
                        .c0(R.color.white)
                        .e0(false)
                        .l0()
                        .C()
            }
            "998" -> {
                findViewById<TitleMeetView>(R.id.tmv_title).visibility = View.GONE
            }

            "99" -> {
                findViewById<TitleMeetView>(R.id.tmv_title).visibility = View.GONE
                // The builder i is kept in a variable so the optional calls for isFullScreen and
                // isHideStatusBar join the same chain before C() is called at the end.
                val i = ImmersionBar.o0(this)
                        .M(isDarkFont)
                        .K(navBarColor)
                        .c0(titleBarColor)
                        .e0(isNavBarDark)
                if (isFullScreen) {
                    i.k0()
                }
                // This replaces the hide on the line above, so with isTitleVisible true the title
                // bar shows again for type "99".
                findViewById<TitleMeetView>(R.id.tmv_title).visibility =
                        if (isTitleVisible) View.VISIBLE else View.GONE
                if (isTitleVisible) {
                    findViewById<TitleMeetView>(R.id.tmv_title).titleText = titleText
                    // If g0_2.g(titleOkText) is false, the right-side text is shown with okType 2.
                    // Otherwise okType is 0 and the text is cleared, and onOkClick then matches
                    // none of its cases.
                    if (!g0_2.g(titleOkText)) {
                        findViewById<TitleMeetView>(R.id.tmv_title).titleOkText = titleOkText
                        findViewById<TitleMeetView>(R.id.tmv_title).okType = 2
                    } else {
                        findViewById<TitleMeetView>(R.id.tmv_title).okType = 0
                        findViewById<TitleMeetView>(R.id.tmv_title).titleOkText = ""
                    }
                }
                if (isHideStatusBar) {
                    i.i(false)
                }
                i.C()
            }

            else -> {
                // Default types, including an empty pageType, always show the title and leave the
                // bars to the base activity.
                findViewById<TitleMeetView>(R.id.tmv_title).visibility = View.VISIBLE
                findViewById<TitleMeetView>(R.id.tmv_title).titleText = titleText
                if (!g0_2.g(titleOkText)) {
                    findViewById<TitleMeetView>(R.id.tmv_title).titleOkText = titleOkText
                    findViewById<TitleMeetView>(R.id.tmv_title).okType = 2
                } else {
                    findViewById<TitleMeetView>(R.id.tmv_title).okType = 0
                    findViewById<TitleMeetView>(R.id.tmv_title).titleOkText = ""
                }
            }
        }
    }

    /**
     * Built on first access, which happens in initWebClient from initData, so url, isTestEnv and
     * the ctl_h5 container must be ready by then. The full address is getBaseH5Url(isTestEnv) with
     * url appended, so url is a relative path such as "app/turntable/index.html".
     */
    private val mAgentWeb by lazy {
        val baseH5Url = ApiURL.getBaseH5Url(isTestEnv) + url
        L.d("H5地址：$baseH5Url")

        return@lazy AgentWeb.v(this)
                .P(findViewById<ViewGroup>(R.id.ctl_h5), LinearLayout.LayoutParams(-1, -1))
                .a(ColorUtils.getColor(R.color.c_580EFF))
                .d(R.layout.agentweb_error_page, -1)
                .f(AgentWeb.SecurityType.STRICT_CHECK)
                .e(DefaultWebClient.OpenOtherPageWays.ASK) //打开其他应用时，弹窗咨询用户是否前往其他应用
                .c()
                .b()
                .b()
                .a(baseH5Url)
    }

    /**
     * Lazy like mAgentWeb; the first access, in initWebClient, also forces mAgentWeb to be built.
     */
    private val androidApi: AndroidApi by lazy {
        return@lazy AndroidApi(mAgentWeb, this, androidApiCallBackAdapter)
    }

    /**
     * Only pages whose url contains "app/turntable/index" register this activity for pay results,
     * since only those start turntable purchases. The web object from q() then gets onResume here,
     * and onPause and onDestroy in the lifecycle methods below.
     */
    private fun initWebClient() {
        if (url.contains("app/turntable/index")) {
            PayListenerUtils.addPayResultListener(this)
        }
        val jsInterfaces = mAgentWeb.m()
        jsInterfaces?.a("android", androidApi)
        val webLifeCycle = mAgentWeb.q()
        webLifeCycle?.onResume()
    }

    /**
     * The getter creates a new object on each read, but it is read only once, by androidApi's lazy
     * initializer, so the bridge holds one instance.
     */
    private val androidApiCallBackAdapter: AndroidApiCallBack
        get() = object : AndroidApiCallBack {

            // Lets the page read the injected type, for example "99".
            override fun jsGetPageType(): String {
                return pageType ?: ""
            }

            override fun jsCall2PayBinding() {
                CheckUtil.checkFastClick()
                PayBindingActivity.start(
                        this@WebH5Activity,
                        1
                )
            }

            // forceRelease = true is stored in the new instance's isTestEnv, so that screen loads
            // from the base URL chosen for that flag, whatever this one used.
            override fun jsCall2RankList() {
                RouterManager.h5Activity(
                    this@WebH5Activity,
                    "fankui/paihangbang.html",
                    "排行榜",
                    "",
                    0,
                    forceRelease = true
                )
            }


            override fun jsCall2FriendGuide() {
                RouterManager.h5Activity(
                    this@WebH5Activity,
                    "fankui/jiaoyoubaodian.html",
                    "交友宝典",
                    "",
                    0,
                    forceRelease = true
                )
            }

            // The argument is parsed as TurntablePayBean from its string form, and a null result
            // ends the call. isCardCharge "1" starts the in-page card purchase through
            // ThreadUtils.n; any other value opens the general recharge screen.
            override fun jsTurntablePay(`object`: Any?) {
                val turntablePayBean = JSON.parseObject(`object`?.toString() ?: "", TurntablePayBean::class.java)
                if (turntablePayBean == null) {
                    return
                }
                L.d("xxxx:大转盘：" + `object`?.toString())
                if (turntablePayBean.isCardCharge == "1") {
                    val activity = this@WebH5Activity
                    ThreadUtils.n({ sendTurntablePay(turntablePayBean, activity) })
                } else {
                    RouterManager.openRechargeActivity()
                }
            }

            override fun jsCall2TurntableRecord() {
                RouterManager.openTurntableRecord()
            }

            // Shares a web link built from the code s, with a fixed title and summary.
            override fun jsShareInviteCode(s: String?) {
                val shareContent = "https://invite.example/app/invite/index1.html?code=$s"
                val shareTitle = "先视频，再约会"
                val shareSummary = "超多附近美女都在玩，快上车"
                ShareManager.getInstance().shareWeb(shareContent, shareTitle, shareSummary, 0)
            }

            // The new page gets "兑换记录" as its right-side text, so its onOkClick opens the exchange
            // record list with type "103".
            override fun jsCall2IntegralExchange() {
                CheckUtil.checkFastClick()
                RouterManager.h5Activity(
                    null,
                    "app/gainList/integralList.html",
                    "积分兑换",
                    "兑换记录", 0
                )
            }

            // Only shows a toast; nothing is downloaded.
            override fun jsDownload() {
                Commom.toast("下载")
            }

            override fun jsCall2SVip() {
                ActivityUtils.v(SettingSVipActivity::class.java)
            }

            // Closing here runs onDestroy, which removes the pay listener and may bring the
            // floating window forward.
            override fun jsFinish() {
                finish()
            }

            override fun jsOpenUrl(type: String?) {
                RouterManager.openUrlActivity(type)
            }

            // The code is fetched from the server first. A null result or -1 shows a failure
            // toast; any other value is shared with the same title and summary as
            // jsShareInviteCode.
            override fun jsCall2Friend() {
                NetCommon.requestInvitationCode(object : AnyListener {
                    override fun result(content: Any?) {
                        if (content == null || content == -1) {
                            Commom.toast("邀请码获取失败")
                            return
                        }
                        val shareContent = "https://invite.example/app/invite/index1.html?code=$content"
                        val shareTitle = "先视频，再约会"
                        val shareSummary = "超多附近美女都在玩，快上车"
                        ShareManager.getInstance().shareWeb(shareContent, shareTitle, shareSummary, 0)
                    }


                })
            }
        }

    /**
     * Matches the exact right-side text set in initView; both cases open goldList.html and differ
     * only in title and type ("102" or "103").
     */
    override fun onOkClick(view: View?) {
        when (titleOkText) {
            "积分清单" -> {
                RouterManager.h5Activity(
                    this,
                    "app/gainList/goldList.html",
                    "积分流水清单",
                    "",
                    0,
                    type = "102"
                )
            }

            "兑换记录" -> {
                RouterManager.h5Activity(
                    this,
                    "app/gainList/goldList.html",
                    "积分兑换记录",
                    "",
                    0,
                    type = "103"
                )
            }
        }
    }


    /**
     * The web object is destroyed before super.onDestroy. The floating-window step for openMode 1
     * or 2 runs last, after the activity has been torn down.
     */
    override fun onDestroy() {
        PayListenerUtils.removePayResultListener(this)
        if (mAgentWeb != null) {
            mAgentWeb.q()?.onDestroy()
        }
        super.onDestroy()
        when (openMode) {
            1, 2 -> {
                FloatingWindowManager.getInstance().moveActivityToFront()
            }
        }
    }

    /**
     * Incrementing here marks the next onResume as a return to the page rather than the first
     * show.
     */
    override fun onPause() {
        mAgentWeb.q()?.onPause()
        super.onPause()
        resumeCount++
    }

    /**
     * First show after onCreate: resumeCount is 0, so nothing is reloaded. After one pause it is
     * 1, and the string "vm.getPages" is passed to the object from l(). Dismissing the progress
     * dialog also covers a return from a payment app without any pay callback.
     */
    override fun onResume() {
        mAgentWeb.q()?.onResume()
        super.onResume()
        if (resumeCount > 0) {
            mAgentWeb.l()?.b("vm.getPages")
        }
        DialogMaker.dismissProgressDialog()
    }

    /**
     * Copies the turntable fields into a ProductListBean, with sendWord going to icon_sign_type
     * and sendGold to addcoin. The price is converted from cents with CommonUtil.cent2yuan, so 600
     * cents is shown as 6 yuan.
     */
    private fun sendTurntablePay(bean: TurntablePayBean, act: WebH5Activity) {
        val listBean = ProductListBean().apply {
            id = (bean.id)
            price = (bean.price)
            goldcoin = (bean.goldcoin)
            card_info = (bean.card_info)
            icon_sign_type = (bean.sendWord)
            addcoin = (bean.sendGold)
        }
        val yuanPrice = CommonUtil.cent2yuan(listBean.price)
        act.showCoinPayDialog(yuanPrice, listBean, bean.award_id)
    }

    /**
     * @param price 真实价格 单位元
     */
    private fun showCoinPayDialog(
        price: String,
        bean: ProductListBean,
        awardId: String
    ) {
        // The handler runs on every click in the dialog and reads iv_23's selected state afresh
        // each time. Agreement consent is the tv_agreement_select toggle, which submitPayOrder
        // checks; isAgreed is only forwarded to the order request.
        DialogUtils.showCoinPayDialog2(price, bean, bean.card_info, this) { dialog, v ->
            val isAgreed = dialog.getContentView()!!.findViewById<ImageView>(R.id.iv_23).isSelected
            val view = dialog.getContentView()!!.findViewById<TextView>(R.id.tv_agreement_select)
            when (v.id) {
                R.id.tv_agreement_select -> view.isSelected = !view.isSelected

                R.id.tv_agreement -> RouterManager.h5Activity(
                    this,
                    "app/protocol/index.html",
                    "用户充值协议", "", 0, type = "3"
                )

                R.id.v_alipy -> {
                    // The event tag is the same for both buttons; only the last argument tells
                    // them apart: "0" for the Alipay button, "1" for WeChat.
                    BuryingPointManager.basePoint("u_Coin_recharge_type01", 0, "0")
                    submitPayOrder(dialog, view, isAgreed, bean, true, awardId)
                }

                R.id.v_wechat -> {
                    BuryingPointManager.basePoint("u_Coin_recharge_type01", 0, "1")
                    submitPayOrder(dialog, view, isAgreed, bean, false, awardId)
                }
            }
        }
    }

    /**
     * Stops with a toast until the agreement text is selected. It then shows a progress dialog and
     * creates the order, and it dismisses the pay dialog at once without waiting for the request.
     */
    private fun submitPayOrder(
        dialog: PopupDialog,
        view: TextView,
        isAgreed: Boolean,
        bean: ProductListBean,
        isAlipay: Boolean,
        awardId: String
    ) {
        if (!view.isSelected) {
            Commom.toast("请阅读并勾选《充值协议》")
            return
        }
        // Dismissed in onResume, in the pay result callbacks and when the order request fails.
        DialogMaker.showProgressDialog(this, true)
        PayModel().payCreateOrderH5(bean.id.toString(), 1, bean.price.toString(), isAgreed, awardId, object : ModelListenerImpl<PayCreateOrder>() {
            override fun onApiError(e: ApiException) {
                super.onApiError(e)
                DialogMaker.dismissProgressDialog()
            }

            override fun onSuccess(order: PayCreateOrder?) {
                if (order != null) {
                    // Both product_id and order_id must fail the g0_2.g check before order_id is
                    // saved as the prepay id and payment starts; otherwise the flow stops here.
                    if (!g0_2.g(order.product_id) && !g0_2.g(order.order_id)) {
                        SpKeyConfig.savePrepayId(order.order_id)
                        // The channel code is one of two fixed values chosen by isAlipay.
                        // ReChargeUtils.hike gets "2" for Alipay and "1" for WeChat, unlike the
                        // "0"/"1" event codes above.
                        PayModel().payOrder(
                            order.product_id, 1, if (isAlipay) "C60b1b7d79e1da" else "C60e6bcabbd136", order.order_id
                                    , object : ModelListenerImpl<PayOrder>() {
                                override fun onApiError(e: ApiException) {
                                    super.onApiError(e)
                                    DialogMaker.dismissProgressDialog()
                                }

                                override fun onSuccess(p: PayOrder) {
                                    ReChargeUtils.hike(order.product_id, p, if (isAlipay) "2" else "1")
                                }
                            }
                        )
                    }

                }
            }
        }
        )
        dialog.dismiss()
    }

    /**
     * Raising the count makes sure the next onResume reloads the page data after a successful
     * purchase.
     */
    override fun onPaySuccess(s: String?) {
        resumeCount++
        DialogMaker.dismissProgressDialog()
    }


    override fun onPayFailure() {
        DialogMaker.dismissProgressDialog()
    }

    override fun onPayCancel() {
        DialogMaker.dismissProgressDialog()
    }

    /**
     * Web setup is done here rather than in initView, so mAgentWeb is first built after the title
     * and bars are set up.
     */
    override fun initData() {
        initWebClient()
    }
}

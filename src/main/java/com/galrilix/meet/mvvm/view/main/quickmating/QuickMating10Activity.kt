/*
 * Runs a quick-match page where two view model LiveData streams, the status code and the
 * SpeedBean, drive one button state machine (btnState) and a matching flag (callingState). Every
 * redraw of the button also refreshes the small-window button, the last-caller button and the
 * title from callingState. Tapping start posts STATE_STARTING and asks the view model to start
 * matching. The cancel button, back, stopping without a speed-type floating window and destruction
 * all call cancelMating. RxBus messages tagged msg_quick_mating_10 place an audio or video call
 * once permissions are granted, but only when this user is the caller. The companion lets other
 * code close the page or push a last caller, and topUserLocked keeps fetched data from replacing
 * that caller until shortly after the next resume.
 */
package com.galrilix.meet.mvvm.view.main.quickmating

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.e_2
import com.blankj.utilcode.util.g0_2
import com.gyf.immersionbar.ImmersionBar
import com.hwangjr.rxbus.RxBus
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.tencent.liteav.ui.TRTCAudioCallActivity
import com.tencent.liteav.ui.TRTCVideoCallActivity
import com.tencent.qcloud.meet_tim.tuikit.live.TUIKitLive
import com.tencent.qcloud.meet_tim.uikit.TUIKitImpl
import com.galrilix.meet.mvvm.vm.QuickMatingViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.FloatingBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.SocketBeanQuickMating
import com.evtevex.utils.bean.SpeedBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.inter.PayResultsListener
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.ReChargeUtils
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.L
import com.evtevex.utils.util.PermissionUtilF
import com.evtevex.utils.util.floating_window.ENUM_FLOATING_WINDOW_TYPE
import com.evtevex.utils.util.floating_window.FloatingListener
import com.evtevex.utils.util.floating_window.FloatingWindowManager
import com.evtevex.utils.widget.Radar2View

@Route(path = "/YFFS/QuickMating10Activity")
class QuickMating10Activity : BaseVmActivity<QuickMatingViewModel>(R.layout.activity_quick_mating_10, true), FloatingListener, PayResultsListener {
    /**
     * Selects the match kind. floatingPageType maps 1, 2 and 3 to SPEED_AUDIO, SPEED_VIDEO and
     * SPEED_VIDEO_10, and the value is passed to every view model call.
     */
    @JvmField
    @Autowired
    var speedType = 0

    /**
     * initView prefixes this path with InitBean.imgAddPrefix before loading it into civ_avatar.
     */
    @JvmField
    @Autowired
    var headPortrait: String? = null

    @JvmField
    @Autowired
    var isSmallWindow = false
    /**
     * Holds 1 while a match is running and 0 otherwise. Callers set it before refreshCallBtn,
     * because the helpers that refreshCallBtn calls read it.
     */
    var callingState = 0
    /**
     * Holds the last button state that refreshCallBtn drew, one of the START_PAGE_BTN_STATE
     * values. refreshCallBtn(-1) redraws it unchanged.
     */
    private var btnState = 0
    private var rippleView: Radar2View? = null
    var titleView: TextView? = null
        private set
    var titleView2: TextView? = null
        private set
    var speedCountView: TextView? = null
        private set
    private var speedBtn: TextView? = null
    var callbackBtn: TextView? = null
        private set
    var callbackNameView: TextView? = null
        private set
    /**
     * The timer is created only for users whose sex is "1". For other users it stays null, so
     * every ?.start() and ?.cancel() on it does nothing.
     */
    private var countDownTimer: CountDownTimer? = null
    var iv_small_window: View? = null
    var callbackHeadView: ImageView? = null
        private set
    var group_callback: View? = null
    /**
     * Set when the first non-null SpeedBean arrives. From then on, each onResume refetches the
     * speed data.
     */
    var pendingRefresh = false
    /**
     * Cache for the small-window view, filled on the first read of mFloatingView.
     */
    private var floatingView: View? = null

    override var bean: FloatingBean? = FloatingBean()

    /**
     * Any other speedType, including the default 0, yields UNKNOWN.
     */
    override fun floatingPageType(): ENUM_FLOATING_WINDOW_TYPE {
        return when (speedType) {
            1 -> {
                ENUM_FLOATING_WINDOW_TYPE.SPEED_AUDIO
            }
            2 -> {
                ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO
            }
            3 -> {
                ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO_10
            }
            else -> {
                ENUM_FLOATING_WINDOW_TYPE.UNKNOWN
            }
        }
    }

    override fun refreshFloatingViewUI(floatingView: View?, any: Any?) {
        L.method(TAG, "refreshFloatingViewUI")
    }

    override fun initFloatingViewUI(view: View?) {
        L.method(TAG, "initFloatingViewUI")
    }

    /**
     * Matching is cancelled only when the floating window closes together with the page. Otherwise
     * this callback only logs.
     */
    override fun floatingViewDestroy(view: View?, any: Any?, destroyPage: Boolean) {
        L.method(TAG, "floatingViewDestroy", "destroyPage=$destroyPage")
        if (destroyPage) {
            endQuick()
        }
    }

    override val mFloatingView: View?
        get() {
            // The view is inflated once, and its label is picked from speedType at that moment;
            // for example, speedType 3 gives the third label. Later changes to speedType do not
            // update the label, and an unknown speedType leaves it empty.
            if (floatingView == null) {
                floatingView = LayoutInflater.from(this).inflate(R.layout.layout_tim_float_window_speed, null)
                val tv: TextView = floatingView!!.findViewById(R.id.tv)
                tv.text = when (speedType) {
                    1 -> {
                        "语音\n速配"
                    }
                    2 -> {
                        "视频\n速配"
                    }
                    3 -> {
                        "心动\n速配"
                    }
                    else -> {
                        ""
                    }
                }
            }
            return floatingView
        }

    override fun initObserver() {
        L.method(TAG, "initObserver")
        // Maps each status code to callingState and a button state. For example, STATE_STARTING
        // (2) sets callingState to 1 and draws button state 4, the cancel button, which also
        // starts the countdown. Any code not listed here, including null, throws.
        mViewModel!!.statusLiveData.observe(this) { state: Int? ->
            when (state) {
                STATE_STARTING -> {
                    callingState = 1
                    refreshCallBtn(4)
                }
                // After a successful start the flag is cleared and the button shows loading. The
                // refetched SpeedBean's speedCode then decides, in refreshView, whether the page
                // shows matching again.
                STATE_START_SUCCESS -> {
                    callingState = 0
                    refreshCallBtn(START_PAGE_BTN_STATE_REFRESHING)
                    mViewModel!!.fetchSpeed(speedType)
                }
                STATE_START_FAIL -> {
                    callingState = 0
                    endQuickStateUI()
                    refreshCallBtn(START_PAGE_BTN_STATE_SPEED)
                }
                // STATE_STOPPING redraws state 4 and leaves callingState as it is.
                STATE_STOPPING -> {
                    refreshCallBtn(4)
                }
                // Leaves a retry button whose tap refetches the speed data.
                STATE_STOP_ALI_REFRESHING -> {
                    callingState = 0
                    refreshCallBtn(START_PAGE_BTN_STATE_TRY_AGAIN)
                }
                STATE_STOP_SUCCESS -> {
                    callingState = 0
                    endQuickStateUI()
                    refreshCallBtn(START_PAGE_BTN_STATE_REFRESHING)
                    mViewModel!!.fetchSpeed(speedType)
                }
                else -> {
                    throw RuntimeException("参数异常 20331200395")
                }
            }
        }
        // Only non-null beans redraw the page. The bean itself is read again from
        // speedLiveData.value inside refreshView.
        mViewModel!!.speedLiveData.observe(this
        ) { bean: SpeedBean? ->
            if (bean != null) {
                pendingRefresh = true
                refreshView()
            }
        }
    }

    override fun initView() {
        L.method(TAG, "initView")
        BuryingPointManager.callPoint(true, speedType, true, BURY_SOURCE, POINT_ONCREATE)
        initStateBar()
        //倒计时
        if (UserManager.getUserSex() == "1") {
            countDownTimer = object : CountDownTimer((if (speedType == 3) TIME_SPEED_10_WORK else TIME_SPEED_60_WORK), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Ticks arrive about a second apart, so the last tick usually reports more
                    // than 100 ms left. The timeout branch then runs through onFinish, which calls
                    // onTick(0).
                    if (millisUntilFinished < 100) {
                        mViewModel!!.cancelMating(speedType)
                        Commom.toast("未匹配到对的人")
                        // The recharge dialog opens for speedType 1 below 10 coins or speedType 2
                        // below 50 coins, but never for speedType 3. For example, speedType 2 with
                        // 30 coins shows the dialog.
                        if (speedType == 1 && UserManager.getUser()?.goldcoin?.toInt()!! < 10 ||
                            speedType == 2 && UserManager.getUser()?.goldcoin?.toInt()!! < 50
                        ) {
                            ReChargeUtils.hikeDialog(this@QuickMating10Activity, true, false, object : AnyListener {
                                override fun result(o: Any?) {
                                    if (o == "3") {
                                    }
                                }
                            })
                        }
                    }
                }

                override fun onFinish() = onTick(0)
            }
        } else {
            // For users whose sex is not "1", any existing timer is cancelled and dropped, so no
            // timeout applies to them.
            countDownTimer?.cancel()
            countDownTimer = null
        }
        iv_small_window = findViewById(R.id.iv_small_window)
        titleView = findViewById(R.id.tv_callback_title)
        titleView2 = findViewById(R.id.tv_callback_title2)
        speedBtn = findViewById(R.id.tv_speed_btn)
        speedCountView = findViewById(R.id.tv_speed_count)
        rippleView = findViewById(R.id.civ_rippleView)
        callbackBtn = findViewById(R.id.tv_callback_btn)
        callbackNameView = findViewById(R.id.tv_callback_name)
        callbackHeadView = findViewById(R.id.iv_callback_head)
        group_callback = findViewById(R.id.group_callback)

        // The page starts in the loading state, so the button stays inert until fetchSpeed's
        // result reaches refreshView.
        btnState = START_PAGE_BTN_STATE_REFRESHING
        refreshCallBtn()
        mViewModel!!.fetchSpeed(speedType)
        ImageLoaderUtils.displayImageBorder(this, InitBean.imgAddPrefix(headPortrait), findViewById(R.id.civ_avatar),
            e0_2.a(100f), e0_2.a(4f), R.drawable.default_avatar)
        // Back cancels matching before finishing. onStop and onDestroy then run their own
        // cancellation as well.
        findViewById<View>(R.id.iv_back).setOnClickListener2 {
            endQuick()
            finish()
        }
    }

    private fun initStateBar() {
        L.method(TAG, "initStateBar")
        ImmersionBar.o0(this).i(false).M(true).K(R.color.white).c0(R.color.transparent).e0(false).C()
        // When the layout has a v_top view, its layout height is set to e_2.e().
        val topView: View? = findViewById(R.id.v_top)
        topView?.let {
            val params = topView.layoutParams
            params.height = e_2.e()
        }
    }

    override fun isTranStatusBar(): Boolean {
        return false
    }

    /**
     * Returns true; msgQuickMating is an RxBus subscriber and needs this activity registered to
     * receive events.
     */
    override fun isRegisteRxbus(): Boolean {
        return true
    }

    /**
     * 设置速配按钮状态  0次数用完；1开始；2 VIP；3 SVIP；4匹配中；5加载中；6重试；-1沿用当前状态
     * @param state
     */
    private fun refreshCallBtn(state: Int = -1) {
        // A state of -1 redraws the stored btnState, and any other value replaces it first. The
        // three refresh calls at the end run for every valid state, so callers must set
        // callingState before calling this.
        L.method(TAG, "refreshCallBtn", "state=$state", "isBtnState=$btnState")
        if (state != -1) {
            btnState = state
        }
        when (btnState) {
            // The ripple stops and the click listener is removed, so the button cannot be tapped.
            START_PAGE_BTN_STATE_ZERO -> {//次数用完
                rippleView?.stopRippleAnimation()
                speedBtn?.background = getDrawable(com.evtevex.utils.R.drawable.bg_gradient_quickmating_10_btn_unable)
                speedBtn?.setOnClickListener(null)
                speedBtn?.text = "今日机会已用完"
            }
            START_PAGE_BTN_STATE_SPEED -> {//速配
                rippleView?.stopRippleAnimation()
                speedBtn?.background = getDrawable(com.evtevex.utils.R.drawable.bg_gradient_quickmating_10_btn)
                speedBtn?.text = "点击开始"
                // postValue delivers STATE_STARTING on a later main-loop pass. So startQuick
                // cancels the timer first, and the state 4 that the observer then draws starts the
                // countdown again.
                speedBtn?.setOnClickListener2 {
                    mViewModel!!.statusLiveData.postValue(STATE_STARTING)
                    startQuick()
                    BuryingPointManager.callPoint(true, speedType, true, BURY_SOURCE, POINT_SPEED)
                }
            }
            START_PAGE_BTN_STATE_MEMBER1 -> {//会员
                rippleView?.stopRippleAnimation()
                speedBtn?.background = getDrawable(com.evtevex.utils.R.drawable.bg_gradient_quickmating_10_btn)
                speedBtn?.text = "VIP每天额外一次"
                // Shows loading and opens the VIP page, with 0 as the second argument here and 1
                // in the SVIP case. Because pendingRefresh is already set, the next onResume
                // refetches and replaces the loading state.
                speedBtn?.setOnClickListener2 {
                    refreshCallBtn(START_PAGE_BTN_STATE_REFRESHING)
                    RouterManager.openVipActivityWithParams(this, 0, 0, 0)
                }
            }
            START_PAGE_BTN_STATE_MEMBER2 -> {//svip
                rippleView?.stopRippleAnimation()
                speedBtn?.background = getDrawable(com.evtevex.utils.R.drawable.bg_gradient_quickmating_10_btn)
                speedBtn?.text = "SVIP每天再送一次"
                speedBtn?.setOnClickListener2 {
                    refreshCallBtn(START_PAGE_BTN_STATE_REFRESHING)
                    RouterManager.openVipActivityWithParams(this, 0, 1, 0)
                }
            }
            START_PAGE_BTN_STATE_STOP -> {//停止
                // This is the only state that starts the ripple and the countdown. The status
                // observer and refreshView reach it with the value 4.
                rippleView?.startRippleAnimation()
                countDownTimer?.start()
                speedBtn?.background = getDrawable(com.evtevex.utils.R.drawable.bg_gradient_quickmating_10_btn)
                speedBtn?.text = "取消"
                speedBtn?.setOnClickListener2 {
                    refreshCallBtn(START_PAGE_BTN_STATE_REFRESHING)
                    endQuick()
                    BuryingPointManager.callPoint(true, speedType, true, BURY_SOURCE, POINT_CANCEL)
                }
            }
            START_PAGE_BTN_STATE_REFRESHING -> {//加载中
                // Only the text and the listener change here; the background and the ripple keep
                // their previous look.
                speedBtn?.text = "加载中..."
                speedBtn?.setOnClickListener(null)
            }
            START_PAGE_BTN_STATE_TRY_AGAIN -> {
                speedBtn?.text = "点我重试"
                // A tap shows loading and refetches, and the fetched SpeedBean then picks the next
                // state.
                speedBtn?.setOnClickListener2 { //接口重新获取匹配状态
                    refreshCallBtn(START_PAGE_BTN_STATE_REFRESHING)
                    mViewModel!!.fetchSpeed(speedType)
                }
            }
            else -> {
                // Any btnState outside 0 to 6 throws.
                throw RuntimeException("出错了")
            }
        }
        refreshFloatBtn()
        refreshLastTimeUserCallBtn()
        refreshTitle()
    }

    /**
     * 刷新主叫用户信息
     * @param topUser
     */
    private fun refreshCallbackView(topUser: SpeedBean) {
        L.method(TAG, "refreshCallbackView", topUser, "topUserLocked=$topUserLocked")
        // While the lock is set, SpeedBean data coming through refreshView cannot replace the
        // caller that refreshCallbackInfo pushed.
        if (topUserLocked) { //不允许刷新
            return
        }
        //如果lastTimeUid不为空则展示组
        if (!g0_2.e(topUser.lastTimeUid)) {
            group_callback?.visibility = View.VISIBLE
            // The listener captures this topUser, and a tap during a match only shows a toast.
            // speedType selects CALL_AUDIO_CALLBACK, CALL_VIDEO_CALLBACK or
            // CALL_VIDEO_10_CALLBACK, and any other type does nothing.
            callbackBtn?.setOnClickListener2 {
                if (callingState == 1) {//匹配中
                    Commom.toast("取消速配再发起")
                } else {
                    when (speedType) {
                        1 -> {
                            TUIKitImpl.requestAVCoinJustVideo(this, topUser.lastTimeUid
                                ?: "", "7", AppConstants.SPEED_TYPE.CALL_AUDIO_CALLBACK.state)
                        }
                        2 -> {
                            TUIKitImpl.requestAVCoinJustVideo(this, topUser.lastTimeUid
                                ?: "", "7", AppConstants.SPEED_TYPE.CALL_VIDEO_CALLBACK.state)
                        }
                        3 -> {
                            TUIKitImpl.requestAVCoinJustVideo(this, topUser.lastTimeUid
                                ?: "", "7", AppConstants.SPEED_TYPE.CALL_VIDEO_10_CALLBACK.state)
                        }
                        else -> {
                        }
                    }
                }
            }
            callbackNameView?.text = topUser.lastTimeName
            //防止同一张图片重用
            val headView = callbackHeadView
            // The loaded avatar path is stored in the view's tag, so later refreshes with the same
            // avatar skip reloading the image.
            if (headView != null && headView.tag != topUser.lastTimeAvatar) {
                headView.tag = topUser.lastTimeAvatar
                ImageLoaderUtils.displayImageBorder(this, InitBean.imgAddPrefix(topUser.lastTimeAvatar), headView,
                    e0_2.a(10f), 0, R.drawable.default_avatar)
            }
        } else { //否则隐藏组
            group_callback?.visibility = View.GONE
        }
    }

    /**
     * 刷新小窗按钮
     */
    private fun refreshFloatBtn() {
        L.method(TAG, "refreshFloatBtn", "isCallingState=$callingState")
        // The button shows only while matching and only for users whose sex is "2". A tap starts
        // the floating service, with this activity as both context and FloatingListener.
        if (callingState == 1 && UserManager.getUserSex() == "2") {
            if (iv_small_window?.visibility != View.VISIBLE) {
                iv_small_window?.visibility = View.VISIBLE
            }
            iv_small_window?.setOnClickListener2 { FloatingWindowManager.getInstance().initFloatingSerVice(this@QuickMating10Activity, this@QuickMating10Activity) }
        } else {
            if (iv_small_window?.visibility != View.GONE) {
                iv_small_window?.visibility = View.GONE
            }
        }
    }

    /**
     * 刷新  上次来电用户 + 灰色按钮
     */
    private fun refreshLastTimeUserCallBtn() {
        L.method(TAG, "refreshLastTimeUserCallBtn", "isCallingState=$callingState")
        // A hidden group means there is no last caller, so there is no button to restyle.
        if (group_callback?.visibility == View.GONE) { //数据被清空直接结束
            return
        }
        // The callback button is shown with the unable background during a match, the same time
        // its tap only shows a toast.
        if (callingState == 1) {
            callbackBtn?.background = getDrawable(com.evtevex.utils.R.drawable.bg_gradient_quickmating_10_callback_btn_unable)
        } else {
            callbackBtn?.background = getDrawable(com.evtevex.utils.R.drawable.bg_gradient_quickmating_10_callback_btn)
        }
    }

    /**
     * 标题  空闲 + 匹配中
     */
    private fun refreshTitle() {
        L.method(TAG, "refreshTitle", "isCallingState=$callingState")
        if (callingState == 0) {
            // When idle, the title falls back to the loaded SpeedBean's title, or to empty text if
            // none is loaded.
            titleView?.text = mViewModel?.speedLiveData?.value?.title ?: ""
        } else {
            titleView?.text = "正在为您匹配有缘人，请稍后..."
        }
    }

    /**
     * 刷新各种数据页面
     */
    private fun refreshView() {
        L.method(TAG, "refreshView")
        val bean: SpeedBean? = mViewModel!!.speedLiveData.value
        if (bean != null) {
            titleView?.text = bean.title
            titleView2?.text = bean.describe
            val text: String
            // A negative count hides the counter. For example, a count of 2 is formatted as "2"
            // into str_speed_10_count.
            text = if (bean.count < 0) "" else String.format(getString(com.evtevex.utils.R.string.str_speed_10_count), bean.count.toString())
            speedCountView?.text = text
            refreshCallbackView(bean)
            // speedCode 1 is treated as a match already in progress. callingState is set first so
            // that refreshCallBtn's helpers see it.
            if (bean.speedCode == 1) {//匹配中
                callingState = 1
                refreshCallBtn(4)
            } else {
                callingState = 0
                // A count above 0 allows starting. A count of 0 selects by is_member: "1" shows
                // the VIP offer, "2" the SVIP offer, and "3" or "4" the used-up state. Any other
                // is_member value, including null, throws. A negative count also allows starting.
                if (bean.count > 0) {//有次数
                    refreshCallBtn(START_PAGE_BTN_STATE_SPEED)
                } else if (bean.count == 0) {//无次数
                    when (UserManager.getUser()?.is_member) {
                        "1" -> {
                            refreshCallBtn(START_PAGE_BTN_STATE_MEMBER1)
                        }
                        "2" -> {
                            refreshCallBtn(START_PAGE_BTN_STATE_MEMBER2)
                        }
                        "3" -> {
                            refreshCallBtn(START_PAGE_BTN_STATE_ZERO)
                        }
                        "4" -> {
                            refreshCallBtn(START_PAGE_BTN_STATE_ZERO)
                        }
                        else -> {
                            throw RuntimeException("出错了")
                        }
                    }
                } else {
                    refreshCallBtn(START_PAGE_BTN_STATE_SPEED)
                }
            }
        }
    }

    /**
     * Any running countdown is cancelled here; it starts again when state 4 is drawn.
     */
    private fun startQuick() {
        L.method(TAG, "startQuick")
        countDownTimer?.cancel()
        mViewModel!!.startQuickMating(speedType)
    }

    private fun endQuick() {
        L.method(TAG, "endQuick")
        mViewModel!!.cancelMating(speedType)
    }

    /**
     * Only the ripple and the countdown are stopped here; the caller redraws the button itself.
     */
    private fun endQuickStateUI() {
        L.method(TAG, "endQuickStateUI")
        rippleView?.stopRippleAnimation()
        countDownTimer?.cancel()
    }

    @Subscribe(tags = [Tag("msg_quick_mating_10")], thread = EventThread.MAIN_THREAD)
    fun msgQuickMating(b: SocketBeanQuickMating?) {
        L.method(TAG, "msgQuickMating", "bean=$b")
        if (b == null) return
        // An ongoing call blocks every message type.
        if (TUIKitLive.isCalling()) {
            Commom.toast("当前在通话中")
            return
        }
        when (b.type) {
            "3" -> {
                //语音
                PermissionUtils.y("MICROPHONE").callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        TRTCAudioCallActivity.from_uid = b.from_uid
                        // Only the caller side, where from_uid equals this user's id, places the
                        // call; on the other side nothing happens. When autoAnswer is 1, the
                        // auto-answer call type is chosen.
                        if (TRTCAudioCallActivity.from_uid.equals(UserManager.getUserId())) {
                            BuryingPointManager.basePoint("u_voice_call_Source", 1, "4")
                            TUIKitImpl.requestAVCoinJustAudio(this@QuickMating10Activity, b.to_uid
                                ?: "", "0",
                                (if (b.autoAnswer == 1) AppConstants.SPEED_TYPE.CALL_AUDIO_AUTO_ANSWER else AppConstants.SPEED_TYPE.CALL_AUDIO).state)
                            // The page stays open only if the active floating window is
                            // SPEED_AUDIO; otherwise it finishes after requesting the call.
                            if (FloatingWindowManager.getInstance().floatingType() != ENUM_FLOATING_WINDOW_TYPE.SPEED_AUDIO) {
                                finish()
                            }
                        }
                    }

                    override fun onDenied() {
                        Commom.toast("权限获取失败")
                    }
                }).A()
            }
            "4" -> {
                val permissions = arrayOf("CAMERA", "MICROPHONE")
                PermissionUtils.y(*permissions).callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        TRTCVideoCallActivity.from_uid = b.from_uid
                        if (TRTCVideoCallActivity.from_uid.equals(UserManager.getUserId())) {
                            BuryingPointManager.basePoint("u_Video_call_Source", 1, "4")
                            TUIKitImpl.requestAVCoinJustVideo(this@QuickMating10Activity, b.to_uid
                                ?: "", "0",
                                (if (b.autoAnswer == 1) AppConstants.SPEED_TYPE.CALL_VIDEO_AUTO_ANSWER else AppConstants.SPEED_TYPE.CALL_VIDEO).state)
                            // The page stays open only if the active floating window is
                            // SPEED_VIDEO; otherwise it finishes.
                            if (FloatingWindowManager.getInstance().floatingType() != ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO) {
                                finish()
                            }
                        }
                    }

                    override fun onDenied() {
                        Commom.toast("权限获取失败")
                    }
                }).A()
            }
            "5" -> {
                // If checkVideoCallPermission returns true, callMating runs at once. Otherwise
                // granted() calls it later, and denied() shows a toast.
                if (PermissionUtilF.checkVideoCallPermission(object : PermissionUtilF.PermissionInterface {
                        override fun granted() {
                            callMating(b)
                        }

                        override fun granting() {}
                        override fun denied() {
                            Commom.toast("权限获取失败")
                        }
                    })
                ) callMating(b)
            }
            else -> {
            }
        }
    }

    /**
     * On the caller side this resets callingState, but it neither redraws the button nor finishes
     * the page.
     */
    private fun callMating(b: SocketBeanQuickMating) {
        L.method(TAG, "call", "bean=$b")
        TRTCVideoCallActivity.from_uid = b.from_uid
        rippleView?.stopRippleAnimation()
        if (b.from_uid.equals(UserManager.getUserId())) {
            callingState = 0
            TUIKitImpl.requestAVCoinJustVideo(this, b.to_uid
                ?: "", "0",
                if (b.autoAnswer == 1) AppConstants.SPEED_TYPE.CALL_VIDEO_10_AUTO_ANSWER.state else AppConstants.SPEED_TYPE.CALL_VIDEO_10.state)
        }
    }

    override fun onResume() {
        L.method(TAG, "onResume", topUserLocked, pendingRefresh)
        super.onResume()
        if (topUserLocked) {
            // A lock set by refreshCallbackInfo is lifted 3000 ms after resume. So the refetch
            // started below cannot replace the pushed caller if its result arrives within that
            // time.
            ThreadUtils.runOnUiThreadDelayed({ topUserLocked = false }, 3000)
        }
        if (pendingRefresh) {
            mViewModel!!.fetchSpeed(speedType)
        }
    }

    override fun onStart() {
        L.method(TAG, "onStart")
        super.onStart()
        // Coming back to the page removes any floating window that is showing.
        FloatingWindowManager.getInstance().destroyFloatingService() //销毁悬浮窗
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        L.method(TAG, "onWindowFocusChanged", "hasFocus=$hasFocus")
        super.onWindowFocusChanged(hasFocus)
        // The ripple runs only during a match, and it pauses while the window has lost focus.
        if (callingState == 1) {
            if (hasFocus) {
                rippleView?.startRippleAnimation()
            } else {
                rippleView?.stopRippleAnimation()
            }
        }
    }

    override fun onStop() {
        L.method(TAG, "onStop")
        super.onStop()
        //小窗
        if (FloatingWindowManager.getInstance()
                .floatingType() === ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO || FloatingWindowManager.getInstance()
                .floatingType() === ENUM_FLOATING_WINDOW_TYPE.SPEED_AUDIO || FloatingWindowManager.getInstance()
                .floatingType() === ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO_10
        ) {
            BuryingPointManager.callPoint(true, speedType, true, BURY_SOURCE, POINT_SMALL)
        } else {
            endQuick()
        }
    }

    override fun onDestroy() {
        L.method(TAG, "onDestroy")
        BuryingPointManager.callPoint(true, speedType, true, BURY_SOURCE, POINT_EXIT)
        // Exceptions from destroying the floating service are ignored, so the cleanup below still
        // runs.
        try {
            //销毁悬浮窗
            FloatingWindowManager.getInstance().destroyFloatingService()
        } catch (ignored: Exception) {
        }
        super.onDestroy()
        mViewModel!!.cancelMating(speedType)
        countDownTimer?.cancel()
    }

    /**
     * All three payment outcomes close the page. Success also stores "1" under
     * sp_key_user_coin_is_cz and posts false under tag_page_me.
     */
    override fun onPaySuccess(ordertype: String?) {
        b0_2.c().q("sp_key_user_coin_is_cz", "1")
        finish()
        RxBus.get().post("tag_page_me", false)
    }

    override fun onPayFailure() {
        finish()
    }

    override fun onPayCancel() {
        finish()
    }

    companion object {
        private const val TAG = "QuickMating10Activity"

        /**
         * These are the status codes from statusLiveData; the observer accepts only these six.
         */
        private const val STATE_STOP_SUCCESS = 1
        private const val STATE_STARTING = 2
        private const val STATE_STOPPING = -1
        private const val STATE_START_FAIL = -2
        private const val STATE_START_SUCCESS = -3
        private const val STATE_STOP_ALI_REFRESHING = -5

        /**
         * These are the button states for refreshCallBtn; the value 4 is written as a plain number
         * in the observer and in refreshView.
         */
        private const val START_PAGE_BTN_STATE_ZERO = 0
        private const val START_PAGE_BTN_STATE_SPEED = 1
        private const val START_PAGE_BTN_STATE_MEMBER1 = 2
        private const val START_PAGE_BTN_STATE_MEMBER2 = 3
        private const val START_PAGE_BTN_STATE_STOP = 4
        private const val START_PAGE_BTN_STATE_REFRESHING = 5
        private const val START_PAGE_BTN_STATE_TRY_AGAIN = 6

        /**
         * These are the arguments for BuryingPointManager.callPoint: one source value plus one
         * value for each logged event.
         */
        private const val BURY_SOURCE = 5
        private const val POINT_EXIT = 1
        private const val POINT_SMALL = 2
        private const val POINT_ONCREATE = 3
        private const val POINT_SPEED = 4
        private const val POINT_CANCEL = 5

        /**
         * The countdown length for speedType 3; the 60000 ms value applies to all other types.
         */
        private const val TIME_SPEED_10_WORK = 15000L
        private const val TIME_SPEED_60_WORK = 60000L

        //为true时不刷新上次来电用户，onResume后3秒解除
        var topUserLocked = false

        /**
         * 找到速配页面，stopPage为true时关闭它
         */
        fun stopSpeed10(stopPage: Boolean) {
            L.method(TAG, "stopSpeed10", stopPage)
            // Only the first live activity whose class name matches exactly is affected. The
            // function returns after that activity whether or not stopPage is true, and any
            // exception is swallowed.
            try {
                val activities = com.blankj.utilcode.util.a.k()
                if (activities == null) return
                activities.forEach { act ->
                    if (act == null || act.isFinishing || act.isDestroyed) return@forEach
                    if (act.javaClass.name == QuickMating10Activity::class.java.name) {
                        if (stopPage) act.finish()
                        return
                    }
                }
            } catch (ignored: Exception) {
            }
        }

        /**
         * 处理主叫信息
         * @param u
         */
        fun refreshCallbackInfo(u: UserInfoBean) {
            L.method(TAG, "refreshCallbackInfo", u)
            // Finds the first live page and passes it a bean that carries only the last-caller
            // fields. refreshCallbackView runs before the lock is set, so the first push is shown.
            // A second push that arrives while the lock is still set is dropped.
            try {
                val activities = com.blankj.utilcode.util.a.k()
                if (activities == null) return
                activities.forEach { act ->
                    if (act == null || act.isFinishing || act.isDestroyed) return@forEach
                    if (act.javaClass.name == QuickMating10Activity::class.java.name) {
                        val act10 = act as QuickMating10Activity
                        val bean = SpeedBean()
                        bean.lastTimeUid = u.uid
                        bean.lastTimeName = u.nickname
                        bean.lastTimeAvatar = u.head_portrait
                        act10.refreshCallbackView(bean)
                        topUserLocked = true
                        return
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }
}

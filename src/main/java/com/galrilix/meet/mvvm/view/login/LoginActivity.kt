/*
 * A login screen that offers three ways in: a phone number with a 4-digit SMS code, a one-key
 * login through OneKeyLoginHelper, and a wechat flow that can then ask the user to bind a phone.
 * initView wires the click, focus and text listeners, and these write into LoginViewModel LiveData
 * or call its requestCode, login and startWechatLogin methods. initObserver reacts to those
 * LiveData values by swapping layouts, toggling buttons and firing login once a full code is
 * present. The agreement checkbox (iv_agreement) gates every entry point, and loginType carries a
 * pending code request across the agreement prompt. The ARouter @Autowired fields decide the
 * starting mode, such as bind-phone mode when isWxLogin is true.
 */
package com.galrilix.meet.mvvm.view.login

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.gyf.immersionbar.ImmersionBar
import com.galrilix.meet.application.ImInitializer
import com.galrilix.meet.application.MeetApplication
import com.galrilix.meet.mvvm.vm.LoginViewModel
import com.galrilix.meet.utils.CountDownUtil
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserLogin
import com.evtevex.utils.bean.UserWechatLogin
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.TestManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.EditTextUtils
import com.evtevex.utils.util.PermissionUtil
import com.evtevex.utils.util.StringUtils
import com.tencent.qcloud.meet_tim.TIMHelper

import kotlinx.android.synthetic.main.activity_login.*

import loginsdk.LoginSdkManager
import onekey.OneKeyLoginHelper

@Route(path = "/YFFS/LoginActivity")
class LoginActivity : BaseVmActivity<LoginViewModel>(R.layout.activity_login, true) {

    /**
     * Filled by ARouter's injector from the "userWechatLogin" extra. When fromWechat is true this
     * must be non-null, because initView reads its openid with !!.
     */
    @JvmField
    @Autowired(name = "userWechatLogin")
    var wechatLogin: UserWechatLogin? = null

    /**
     * When true, initView switches straight to bind-phone mode and copies the openid into the view
     * model.
     */
    @JvmField
    @Autowired(name = "isWxLogin")
    var fromWechat = false

    /**
     * When true, initView schedules ImInitializer.init with the application context.
     */
    @JvmField
    @Autowired(name = "beInitIm")
    var needInit = false

    /**
     * Either 0 or 1. The value 1 marks a code request that is waiting for the agreement tick, so
     * ticking iv_agreement later sends it through requestCode. Focusing the phone field resets it
     * to 0.
     */
    var loginType: Int = 0

    @JvmField
    @Autowired
    var sourceType: Int = 0

    /**
     * Set by the phone TextWatcher once the field holds at least 11 characters. The sendButtonText
     * observer reads it to decide whether the send button may be re-enabled.
     */
    private var phoneValid: Boolean = false
    /**
     * Time of the last back press that showed the exit toast, in milliseconds. Starting at 0 means
     * the first press is always more than 2000 ms later, so it only shows the toast.
     */
    private var lastBackPressTime = 0L
    @JvmField
    @Autowired
    var dialogMessage: String = ""

    @JvmField
    @Autowired
    var autoLogin = true
    /**
     * If StringUtils.e(dialogMessage) is false, shows dialogMessage in a non-cancellable dialog
     * whose only button dismisses it.
     */
    override fun initData() {
        super.initData()
        if (!com.evtevex.utils.util.StringUtils.e(dialogMessage)) {
            DialogUtils.showSimpleTrueDialog2(this@LoginActivity, "", dialogMessage, "", false, { dialog, view ->
                run {
                    dialog.dismiss()
                }
            }, null)
        }
    }

    /**
     * Connects view-model state to the views. Several observers read other LiveData through !!, so
     * mCode and disableAllClick must already hold non-null values when mPhone changes.
     */
    override fun initObserver() {
        // The send button is usable only while its text equals the default send label and the
        // phone field is valid. While a countdown shows other text, it stays disabled.
        mViewModel?.sendButtonText?.observe(this, Observer {
            tv_code.text = it
            if (it == com.evtevex.utils.util.StringUtils.getString(com.evtevex.utils.R.string.login_code_btn_send) && phoneValid) {
                tv_code.setClickable(true)
                tv_code.setEnabled(true)
            } else {
                tv_code.setClickable(false)
                tv_code.setEnabled(false)
            }
        })
        // A value of "1" shows the back arrow. Any other value clears the phone field, and outside
        // bind mode it also hides the arrow and drops the wechat login held by the model.
        mViewModel!!.sendCount.observe(this, Observer {
            if (it == "1") {
                iv_back.visibility = View.VISIBLE
            } else {
                et_phone.setText("")
                if ("1" == mViewModel!!.bindPhoneState.value) {
                    iv_back.visibility = View.VISIBLE
                } else {
                    iv_back.visibility = View.GONE
                    mViewModel!!.setWechatLogin(null)
                }
            }
        })

        // "1" switches to bind-phone mode: it sets the title, shows the skip button, hides the
        // one-key and wechat entries, and restores the saved agreement tick. Both branches post
        // sendCount "0", which runs the sendCount observer and clears the phone field.
        mViewModel!!.bindPhoneState.observe(this, Observer {
            if (it == "1") {
                tv1.setText("绑定手机号")
                mViewModel!!.sendCount.postValue("0")
                tv_skip_bind.visibility = View.VISIBLE
                iv_one_key.visibility =  View.GONE
                v_line_1.visibility =  View.GONE
                v_line_2.visibility =  View.GONE
                tv_other_way.visibility =  View.GONE
                iv_wechat.visibility =  View.GONE
                iv_agreement.isSelected = SPUtils.getInstance().getBoolean("LOGIN_YSXY_SELECT", false)
            } else {
                tv1.setText("登录后更精彩")
                mViewModel!!.sendCount.postValue("0")
                tv_skip_bind.visibility = View.GONE
                iv_one_key.visibility =  View.VISIBLE
                v_line_1.visibility =  View.VISIBLE
                v_line_2.visibility =  View.VISIBLE
                tv_other_way.visibility =  View.VISIBLE
                iv_wechat.visibility =  View.VISIBLE
            }
        })
        // Turns resendEnabled on only when four things hold: the button no longer shows the send
        // label, the phone passes isMobileNO2, the code has exactly 4 characters, and
        // disableAllClick is false.
        mViewModel?.mPhone?.observe(this, Observer {
            if (mViewModel!!.sendButtonText.value != getString(com.evtevex.utils.R.string.login_code_btn_send) && StringUtils.isMobileNO2(
                    mViewModel!!.mPhone.value
                ) && mViewModel!!.mCode.value!!.length == 4 && !mViewModel!!.disableAllClick.value!!
            ) {
                mViewModel!!.resendEnabled.value = true
            }
        })

        // Reaching 4 characters starts login once validateInput passes. For example, "123" sets
        // resendEnabled to false, while "1234" hides the keyboard, validates, and calls login.
        mViewModel?.mCode?.observe(this, Observer {
            if (it.length == 4) {
                KeyboardUtils.c(this)
                if (mViewModel!!.validateInput()) {
                    mViewModel!!.resendEnabled.value = true
                    if (it == mViewModel!!.mCode.value)
                        mViewModel!!.login()
                }
            } else {
                mViewModel!!.resendEnabled.value = false
            }
        })
        // After a rejected code, both the field and the model are emptied. Setting mCode to ""
        // runs the mCode observer again, which sets resendEnabled to false.
        mViewModel?.codeErrorState?.observe(this, Observer {
            if (it == "1") {
                et_code.setText("")
                mViewModel!!.mCode.value = ""
            }
        })
    }


    /**
     * Wires every listener. It must run after mViewModel exists, because the handlers dereference
     * it with !!.
     */
    override fun initView() {

        SPUtils.getInstance().put("sp_key_turntable_last_time", 0L)
        if (needInit) {
            ThreadUtils.o(Runnable {
                ImInitializer.init(Utils.getApp(), null)
            }, 300)
        }
        // Only the MEET and NEARBYAPPOINTMENT variants show the heart image. Other package names
        // keep the layout's default visibility.
        when (AppConstants.pName()) {
            AppConstants.MAJIA.MEET, AppConstants.MAJIA.NEARBYAPPOINTMENT -> {
                img_login_heart.visibility = View.VISIBLE
            }
        }
        ThreadUtils.o({
            ActivityUtils.f(LoginActivity::class.java)
        }, 2 * 1000)

        // Clickability is dropped first and given back once the key_agree preference is true.
        // requestOneKeyLogin restores it again when preLogin answers.
        iv_one_key.setOnClickListener {
            CheckUtil.checkFastClick()
            iv_one_key.setClickable(false)
            if (SPUtils.getInstance().getBoolean("key_agree", false)) {
                iv_one_key.setClickable(true)

                // One-key login needs READ_PHONE_STATE. The denial flag saved in preferences
                // records whether the last permission request failed.
                if (!PermissionUtil.checkPermission(
                        this,
                        Manifest.permission.READ_PHONE_STATE
                    )
                ) {
                    PermissionUtil.requestPermission(this, object :
                        PermissionUtil.IPermissionListener {
                        override fun permissionDenied() {
                            SPUtils.getInstance().put("sp_one_key_login_is_permission_dialog", true);
                            Commom.toast("请先开启权限")
                        }

                        override fun permissionGranted() {
                            SPUtils.getInstance().put("sp_one_key_login_is_permission_dialog", false);
                            requestOneKeyLogin()
                        }
                    }, "权限授权失败,请自助输入手机号注册", Manifest.permission.READ_PHONE_STATE)
                } else {
                    requestOneKeyLogin()
                }
            }
        }
        // Resets the validity state by hand, because the TextWatcher returns early on empty text
        // and would leave phoneValid unchanged.
        img_clear.setOnClickListener {
            et_phone.setText("")
            phoneValid = false
            tv_code.setClickable(false)
            tv_code.setEnabled(false)
        }
        // The button starts disabled until the watcher has seen 11 characters.
        tv_code.setClickable(false)
        tv_code.setEnabled(false)


        et_phone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Only the length is checked here, and the digits are validated later with isMobileNO2
            // in the tv_code click. For example, 10 characters disables the button and 11 enables
            // it.
            override fun afterTextChanged(editable: Editable?) {
                if (null == editable || editable.length == 0) return
                if (editable.length < 11) {
                    phoneValid = false
                    tv_code.setClickable(false)
                    tv_code.setEnabled(false)
                    return
                }
                phoneValid = true
                tv_code.setClickable(true)
                tv_code.setEnabled(true)
            }
        })
        // Focusing the phone field cancels any pending code request. If the agreement is unticked,
        // the dialog asks for it first, and answer "1" ticks it and reopens the keyboard on
        // et_phone.
        et_phone.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                loginType = 0
                if (!iv_agreement.isSelected) {
                    DialogUtils.showAgreementDialog(
                        this,
                        object : AnyListener {
                            override fun result(obj: Any?) {
                                if (obj == "1") {
                                    iv_agreement.isSelected = true
                                    cl_phone.clearFocus()
                                    EditTextUtils.showSoftInputFromWindow(et_phone)
                                } else if (obj == "0") {
                                    ToastUtils.F("请勾选协议")
                                }
                            }
                        })
                }
            }
        }
        // Enters bind mode and stores the openid. wechatLogin must be non-null here.
        if (fromWechat) {
            mViewModel!!.bindPhoneState.postValue("1")
            mViewModel!!.openId.postValue(wechatLogin!!.openid)
            mViewModel!!.openId.value = wechatLogin?.openid
        }
        // The tick is saved in preferences only when BASE_URL equals RELEASE_URL. Against any
        // other server it resets to the stored value on each start.
        iv_agreement.isSelected = SPUtils.getInstance().getBoolean("LOGIN_YSXY_SELECT", false)
        iv_agreement.setOnClickListener {
            iv_agreement.isSelected = !iv_agreement.isSelected
            if (ApiURL.BASE_URL == ApiURL.RELEASE_URL) {
                SPUtils.getInstance().put("LOGIN_YSXY_SELECT", iv_agreement.isSelected);
            }
            // Unticking makes cl_phone focusable and clears et_phone focus, so the next tap on the
            // phone field fires the focus listener and its agreement dialog again.
            if (!iv_agreement.isSelected) {
                cl_phone.setFocusable(true);
                cl_phone.setFocusableInTouchMode(true);
                et_phone.clearFocus();
            } else {
                // Sends the code request that a tv_code tap left pending before the agreement was
                // ticked.
                if (loginType == 1) {
                    mViewModel!!.requestCode()
                    loginType = 0
                }
                cl_phone.clearFocus()
                EditTextUtils.showSoftInputFromWindow(et_phone)
            }
        }

        ActivityUtils.f(LoginActivity::class.java)

        ImmersionBar.with(this).i(false).K(R.color.white).c0(R.color.transparent).e0(true)
            .C()

        setupAgreementText()
        TestManager.showTestView(tv_server)

        // In bind mode the back arrow returns to normal login. Otherwise it finishes the countdown
        // and resets sendCount, which clears the phone field.
        iv_back.setOnClickListener {
            if (mViewModel!!.bindPhoneState.value == "1") {
                mViewModel!!.bindPhoneState.postValue("0")
            } else {
                mViewModel!!.countDown?.onFinish()
                mViewModel!!.sendCount.postValue("0")
            }
        }

        // The agreement dialog only ticks the box and does not start wechat login, so the user has
        // to tap again afterwards.
        iv_wechat.setOnClickListener {
            if (!iv_agreement.isSelected) {
                DialogUtils.showAgreementDialog(
                    this,
                    object : AnyListener {
                        override fun result(obj: Any?) {
                            if (obj == "1") {
                                iv_agreement.isSelected = true
                            } else if (obj == "0") {
                                ToastUtils.F("阅读并勾选下方协议")
                            }
                        }
                    })
                return@setOnClickListener
            }
            mViewModel!!.startWechatLogin()
        }

        // An empty field and a number failing isMobileNO2 get the same toast.
        tv_code.setOnClickListener {
            if (TextUtils.isEmpty(et_phone.text.toString())) {
                ToastUtils.F("请输入11位手机号")

                return@setOnClickListener
            }
            if (!StringUtils.isMobileNO2(et_phone.text.toString())) {
                ToastUtils.F("请输入11位手机号")
                return@setOnClickListener
            }
            // Set before the agreement check so that ticking later, whether through this dialog or
            // through iv_agreement, still sends the code. It is cleared once the request actually
            // goes out.
            loginType = 1
            if (!iv_agreement.isSelected) {
                DialogUtils.showAgreementDialog(
                    this,
                    object : AnyListener {
                        override fun result(obj: Any?) {
                            if (obj == "1") {
                                iv_agreement.isSelected = true
                                loginType = 0
                                mViewModel!!.requestCode()
                            } else if (obj == "0") {
                                ToastUtils.F("请勾选协议")
                            }
                        }
                    })
                return@setOnClickListener
            }
            loginType = 0
            mViewModel!!.requestCode()
            EditTextUtils.showSoftInputFromWindow(findViewById(R.id.et_code))
        }

        // Empties phone and code, then calls login(true) to go on without binding a phone.
        tv_skip_bind.setOnClickListener {
            mViewModel!!.mPhone.value = ""
            mViewModel!!.mCode.value = ""
            mViewModel!!.login(true)
        }
    }

    /**
     * Initialises the login SDK and runs preLogin. The callback must pass an Int or the cast
     * throws, and only status 1 continues to skipToOneKey.
     */
    private fun requestOneKeyLogin() {
        LoginSdkManager.getInstance().init(MeetApplication.getInstance())
        OneKeyLoginHelper().preLogin(object : AnyListener {
            override fun result(obj: Any?) {
                val status = obj as Int
                iv_one_key.setClickable(true)
                when (status) {
                    1 -> {
                        skipToOneKey()
                    }
                    else -> {
                        ToastUtils.F("检测是否有移动网络")
                    }
                }
            }
        })
    }
    /**
     * Makes the two agreement phrases in the string resource clickable. Each phrase is 4
     * characters long, so if "用户协议" starts at 7 its span covers 7 to 11. If either phrase is
     * missing, indexOf returns -1 and setSpan rejects the range.
     */
    private fun setupAgreementText() {
        var string = getString(com.evtevex.utils.R.string.login_agreement);
        var spannableString = SpannableStringBuilder();
        spannableString.append(string)
        var firstIndex = string.indexOf("用户协议")
        var firstLast = firstIndex + 4
        var secondIndex = string.lastIndexOf("隐私条款")
        var secondLast = secondIndex + 4
        // Opens the user agreement page with type "2". The privacy span below uses type "1" for
        // the same page path.
        var firstClick = object : ClickableSpan() {
            override fun onClick(p0: View) {
                RouterManager.h5Activity(
                    this@LoginActivity, "app/protocol/index.html", "用户服务协议", "",
                    0, null, "2", false,
                    0, 0, false, 0,
                    false, 0, false, false, false
                )
            }

        };
        spannableString.setSpan(firstClick, firstIndex, firstLast, 33)
        // Reads the colour resource as text and parses it back into a colour int for the span.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(Utils.getApp().getString(R.color.login_privacy_text_click))),
            firstIndex, firstLast,
            33
        )
        var secondClick = object : ClickableSpan() {
            override fun onClick(p0: View) {
                RouterManager.h5Activity(
                    this@LoginActivity, "app/protocol/index.html", "隐私政策", "",
                    0, null, "1", false, 0, 0,
                    false, 0, false, 0,
                    false, false, false
                );
            }
        };
        spannableString.setSpan(secondClick, secondIndex, secondLast, 33);
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor(Utils.getApp().getString(R.color.login_privacy_text_click))),
            secondIndex, secondLast,
            33
        )
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        tv_agreement.setMovementMethod(
            LinkMovementMethod.getInstance()
        )
        tv_agreement.setText(spannableString);
    }

    /**
     * Shows a progress dialog and then starts the one-key login 300 ms later, posted through tv1.
     */
    private fun skipToOneKey() {
        DialogMaker.showProgressDialog(this)
        tv1.postDelayed({
            iv_one_key.setClickable(true)
            OneKeyLoginHelper().startLogin(this, object : AnyListener {
                override fun result(loginResultCode: Any?) {
                    DialogMaker.dismissProgressDialog()
                    // Result "1" only hides the SDK's loading view. Any other result must be a
                    // UserLogin, or the cast throws.
                    if ("1" == loginResultCode) {
                        LoginSdkManager.getInstance().setLoadingVisible(false)
                        return
                    }
                    val userLogin = UserManager.cacheUserInfo(
                        loginResultCode as UserLogin)
                    // An existing account records a sign-in point, fetches and caches the full
                    // User, and then logs in to TIM with that user id. A new account records a
                    // register point and opens the gender-info page.
                    if (userLogin.isLogin()) {
                        BuryingPointManager.basePoint("u_sign_in", 0, "1")
                        NetCommon.loginUserInfo(object : AnyListener {
                            override fun result(obj: Any?) {
                                UserManager.cacheUserInfo(obj as User)
                                TIMHelper.login(UserManager.getUserId(), null, true, null)
                            }
                        })
                    } else {
                        //注册
                        BuryingPointManager.basePoint("u_register", 0, "1")
                        RouterManager.openImprovePersonalSexInfoActivity()
                    }
                }
            })
        }, 300)
    }

    /**
     * Removes the view model's countdown from CountDownUtil so the utility stops holding it after
     * the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        CountDownUtil.removeListener(mViewModel?.countDown)

    }


    /**
     * Two back presses within 2000 ms exit the app. For example, presses at 10000 and 11500 differ
     * by 1500, so the app exits, while a second press at 12500 differs by 2500 and only repeats
     * the toast.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 两秒内再次按返回键则结束所有任务并退出进程
            return if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.F("再次点击退出程序")
                lastBackPressTime = System.currentTimeMillis()
                // Returning true consumes the back key, so the first press does not close the
                // activity.
                true
            } else {
                ActivityUtils.d()
                val context = Utils.getApp()
                if (context != null) {
                    val am = context
                        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    // Finishes every task of the app and asks for its background processes to be
                    // killed before the process exits.
                    val tasks = am.appTasks
                    for (task in tasks) {
                        task.finishAndRemoveTask()
                    }
                    am.killBackgroundProcesses(packageName)
                }
                System.exit(0)
                // The throw gives this branch the type Nothing, which lets the if expression
                // type-check as Boolean after System.exit.
                throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Posts loginEnabled true each time the activity becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        mViewModel?.loginEnabled?.postValue(true)
    }

}

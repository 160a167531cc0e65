/*
 * Runs phone-number and WeChat login for the login screen: it holds form input and UI state as
 * LiveData, calls the model or the API, and moves the user on by the server's answer. A code
 * request shows a progress dialog, waits for LoginCommon.checkImInitialized, then sets codeStatus
 * and starts a 60-second countdown that rewrites sendButtonText. Phone login, or WeChat login once
 * the server accepts the open id, caches the user and then either fetches full user info and logs
 * in to TIMHelper, or opens the sex-info screen for a new profile. When the server returns WeChat
 * type "0", the record is kept and bindPhoneState turns "1", so the following phone login sends
 * that open id.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.g0_2
import com.tencent.qcloud.meet_tim.TIMHelper
import com.galrilix.meet.application.MeetApplication
import com.galrilix.meet.mvvm.model.LoginModel
import com.galrilix.meet.mvvm.view.login.LoginCommon
import com.galrilix.meet.utils.CountDownUtil
import com.evtevex.utils.R
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.CodeBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserLogin
import com.evtevex.utils.bean.UserWechatLogin
import com.evtevex.utils.constant.MC
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.inter.IntListener
import com.evtevex.utils.inter.StrListener
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.StringUtils
import wechat.WechatLogin
import wechat.WechatLoginListener

/**
 * model is the LoginModel supplied through BaseViewModel; it is called with ?., so a request is
 * skipped when it is null.
 */
class LoginViewModel(application: Application) : BaseViewModel<LoginModel>(application) {

    val sendCount = MutableLiveData("0")

    //需要绑定手机号时置为"1"
    val bindPhoneState = MutableLiveData("0")

    //登录按钮可点击状态
    val loginEnabled = MutableLiveData(true)

    //获取验证码状态：1-已发送并开始倒计时，2-获取异常
    val codeStatus = MutableLiveData("")

    /**
     * Fallback open id for login(), used only while no WeChat record has been stored by
     * setWechatLogin.
     */
    val openId = MutableLiveData("")

    //手机号
    val mPhone = MutableLiveData("")

    //验证码
    val mCode = MutableLiveData("")

    //获取验证码按钮文字
    val sendButtonText = MutableLiveData(MeetApplication.instance().resources.getString(R.string.login_code_btn_send))

    //重新发送验证码按钮状态
    val resendEnabled = MutableLiveData(false)

    //验证码有效性
    val codeErrorState = MutableLiveData("")

    //倒计时
    val countDown = object : CountDownUtil.CountDownListener {

        private var tag = "LoginActivity"

        // Remaining milliseconds; 60000 gives a 60-second countdown, and initCountDownTime resets
        // it to 60000 whatever its argument.
        private var remainingTime = 60000L

        override fun initCountDownTime(time: Long?) {
            setRemainingTime(60000L)
        }

        override fun setRemainingTime(b1: Long) {
            remainingTime = b1
        }

        override fun getRemainingTime(): Long = remainingTime
        override fun getTag(): String = tag
        // Whole seconds come from integer division before rounding, so l = 45900 gives 45900 /
        // 1000 = 45 and the text shows 45, not 46.
        override fun onTick(l: Long) {
            sendButtonText.postValue(
                String.format(
                    getString(R.string.login_code_btn_resend), Math.round((l / 1000).toDouble())
                )
            )
        }

        override fun onFinish() {
            sendButtonText.postValue(getString(R.string.login_code_btn_send))
            CountDownUtil.addListener(this)
        }
    }

    //倒计时
    fun startCountDown() {
        // Resetting before registering means a repeated request starts again from 60000 ms rather
        // than from what the last run left.
        countDown.initCountDownTime()
        CountDownUtil.addListener(countDown)
    }

    //校验输入
    fun validateInput(): Boolean {
        // The !! throws if mPhone holds null; it starts as an empty string, so only a null set
        // from the view reaches that.
        if (!StringUtils.isMobileNO2(mPhone.value!!)) {
            if (mPhone.value?.contains("777") != true) {
                showToast("请输入11位手机号")
                return false
            }
        }
        // Each failed check shows a toast and returns false, so login() simply does nothing.
        if (g0_2.g(mCode.value)) {
            showToast("验证码未输入")
            return false
        }
        return true
    }

    //登录
    fun login(onlyLogin: Boolean = false) {
        L.m(
            MC.M_LOGIN, "登录 ${if (onlyLogin) "一键登录" else "验证码登录"}"
        )
        // onlyLogin skips validateInput, so one-tap login sends whatever mPhone and mCode hold;
        // the !! below still needs both non-null.
        if (onlyLogin || validateInput()) {
            // A stored WeChat record takes priority for the open id, so a phone login after
            // bindPhoneState went to "1" sends that WeChat account's open id with the phone and
            // code.
            model?.loginByMobile(
                mPhone.value!!,
                mCode.value!!,
                wechatLogin?.openid ?: openId.value!!,
                object : ModelNetStateListener<UserLogin>(this) {
                    override fun onStart() {
                        super.onStart()
                        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity(), "", false)
                        // Stays off until the attempt ends; onFailed turns it on again, and after
                        // a full login requestUserInfo does so when TIMHelper answers "1".
                        loginEnabled.postValue(false)
                    }

                    override fun onFailed() {
                        super.onFailed()
                        L.m(MC.M_LOGIN, "登录失败")
                        loginEnabled.postValue(true)
                        DialogMaker.dismissProgressDialog()
                    }

                    override fun onSuccess(userLogin: UserLogin) {
                        SpKeyConfig.putRecordDueTime(userLogin.record_due_time)
                        SpKeyConfig.putAuthState(userLogin.idcard_auth_state)
                        L.m(MC.M_LOGIN, "登录成功")
                        // cacheUserInfo returns the cached user; isLogin splits a returning
                        // account, which goes on to requestUserInfo with the dialog still open,
                        // from a new one that must fill in its profile.
                        if (UserManager.cacheUserInfo(userLogin).isLogin()) {
                            // The phone path passes "0" as the last argument; the WeChat path
                            // further down passes "2".
                            BuryingPointManager.basePoint("u_sign_in", 0, "0")
                            L.m(MC.M_LOGIN, "登录成功 - 获取个人信息")
                            requestUserInfo()
                        } else {
                            BuryingPointManager.basePoint("u_register", 0, "0")
                            L.m(MC.M_LOGIN, "登录成功 - 跳到完善信息")
                            RouterManager.openImprovePersonalSexInfoActivity()
                            DialogMaker.dismissProgressDialog()
                        }
                    }

                    override fun onApiError(e: ApiException) {
                        super.onApiError(e)
                        L.m(MC.M_LOGIN, "登录失败 - ${e.msg}")
                        DialogMaker.dismissProgressDialog()
                        // Only error code "0" is treated as a wrong code and flagged through
                        // codeErrorState; other codes just close the dialog.
                        if (!TextUtils.isEmpty(e.code) && "0" == e.code) {
                            Commom.toast("验证码错误")
                            codeErrorState.postValue("1")
                        }
                    }
                }
            )
        }
    }

    //获取验证码
    fun requestCode() {
        L.m(MC.M_LOGIN, "获取验证码")
        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity())
        model?.requestCode2(mPhone.value!!, object : ModelNetStateListener<CodeBean>(this) {
            override fun onSuccess(bean: CodeBean?) {
                Commom.toast("验证码已发送")
                L.m(MC.M_LOGIN, "获取验证码（成功）")
                // The code is already sent; the IM check runs with the server's reinitTag and
                // baseUrlData, and only 0 starts the countdown, 1 repeats the whole request, and
                // any other value reports failure.
                LoginCommon.checkImInitialized(bean?.reinitTag, bean?.baseUrlData, object : IntListener {
                    override fun result(value: Int) {
                        when (value) {
                            -1 -> {
                                Commom.toast("获取失败.")
                                DialogMaker.dismissProgressDialog()
                            }

                            1 -> {
                                // Runs requestCode again from the start, which shows another
                                // progress dialog and asks the server for a new code.
                                requestCode()
                            }

                            0 -> {
                                // codeStatus "1" tells the view the code went out; the countdown
                                // then drives sendButtonText until onFinish restores it.
                                codeStatus.value = "1"
                                startCountDown()
                                L.m(MC.M_LOGIN, "获取验证码（成功） 已初始化 倒计时")
                                DialogMaker.dismissProgressDialog()
                            }

                            else -> {
                                Commom.toast("获取失败.")
                                DialogMaker.dismissProgressDialog()
                            }
                        }
                    }

                })
            }

            override fun onApiError(e: ApiException) {
                super.onApiError(e)
                L.m(MC.M_LOGIN, "获取验证码（异常）" + e.msg)
                DialogMaker.dismissProgressDialog()
                // Only code "-1" sets codeStatus "2"; when its message is "10分钟有效" the IM check is
                // also rerun with no data and no callback.
                if ("-1" == e.code) {
                    if ("10分钟有效" == e.msg) {
                        LoginCommon.checkImInitialized(null, null, null)
                    }
                    codeStatus.postValue("2")
                }
            }
        })
    }

    //获取个人信息
    fun requestUserInfo() {
        L.m(MC.M_LOGIN, "获取个人信息")
        // Reached after a returning user's login; the progress dialog opened there stays up until
        // the IM login below answers.
        model?.getUserInfo(object : ModelNetStateListener2<User>(this) {
            override fun onSuccess(user: User?) {
                UserManager.cacheUserInfo(user)
                L.m(MC.M_LOGIN, "获取个人信息（成功）- 登录IM")
                // The IM login uses the user id just cached; result "1" re-enables the login
                // button, and the dialog closes on any result.
                TIMHelper.login(UserManager.getUserId(), null, true, object : StrListener { //登录IM
                    override fun result(s: String?) {
                        if ("1" == s) {
                            loginEnabled.postValue(true)
                        }
                        DialogMaker.dismissProgressDialog()
                    }
                })
            }

            override fun onFailed() {
                super.onFailed()
                L.m(MC.M_LOGIN, "获取个人信息 - 获取失败")
                loginEnabled.postValue(true)
                ableAllClick()
                DialogMaker.dismissProgressDialog()
            }
        })
    }

    /**
     * Set only when the server reports WeChat type "0"; login() then sends its openid instead of
     * openId.
     */
    private var wechatLogin: UserWechatLogin? = null
    fun setWechatLogin(wechatLogin: UserWechatLogin?) {
        this.wechatLogin = wechatLogin
    }

    fun startWechatLogin() {
        L.m(MC.M_LOGIN, "微信登录")
        // Cancel, complete and failure close the dialog; onSuccess with a usable open id hands
        // over to requestWechatLoginOnServer, which shows the dialog again.
        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity())
        WechatLogin.login(FProcessUtil.getTopActivity(), object : WechatLoginListener {
            override fun onCancel() {
                L.m(MC.M_LOGIN, "微信登录：取消登录")
                Commom.toast("取消登录")
                DialogMaker.dismissProgressDialog()
            }

            override fun onComplete() {
                DialogMaker.dismissProgressDialog()
            }

            override fun onFailed() {
                L.m(MC.M_LOGIN, "微信登录：登录失败")
                Commom.toast("登录失败")
                DialogMaker.dismissProgressDialog()
            }

            override fun onSuccess(unionId: String?, openId: String?, accessToken: String?, nickname: String?) {
                L.m(MC.M_LOGIN, "微信登录：open_id: $openId，\r unionId:$unionId")
                // A null or blank open id ends the flow here, since the server login needs it.
                if (openId.isNullOrBlank()) {
                    L.m(MC.M_LOGIN, "微信登录：open_id: 空")
                    Commom.toast("登录失败_OPEN_ID_IS_NULL")
                    DialogMaker.dismissProgressDialog()
                    return
                }
                requestWechatLoginOnServer(openId)
            }
        })
    }

    /**
     * The dialog is shown before the g0_2.e test, so that branch dismisses it again before
     * returning.
     */
    fun requestWechatLoginOnServer(openId: String?) {
        L.m(MC.M_LOGIN, "微信open_id登录：$openId")
        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity())
        if (g0_2.e(openId)) {
            L.m(MC.M_LOGIN, "微信open_id登录：空")
            Commom.toast("登录失败.")
            DialogMaker.dismissProgressDialog()
            return
        }
        // Builds the request from ApiInterface.oauthLogin with the open id through the shared
        // NetHelper instance; the answer reaches the listener below.
        NetHelper.getInstance().create(ApiInterface::class.java).oauthLogin(openId).p(RxRequestFunction()).c(Rx.io())
            .D(object : ModelNetStateListener<UserWechatLogin>(this) {
                override fun onSuccess(userWechatLogin: UserWechatLogin) {
                    SpKeyConfig.putRecordDueTime(userWechatLogin.record_due_time)
                    SpKeyConfig.putAuthState(userWechatLogin.idcard_auth_state.orEmpty())
                    L.m(MC.M_LOGIN, "微信open_id登录：登录成功")
                    // As in requestCode, only 0 continues; 1 shows a network-error toast and any
                    // other value a login failure.
                    LoginCommon.checkImInitialized(userWechatLogin.reinitTag, userWechatLogin.baseUrlData, object : IntListener {
                        override fun result(value: Int) {
                            when (value) {
                                0 -> {
                                    L.m(MC.M_LOGIN, "微信open_id登录（成功）")
                                    DialogMaker.dismissProgressDialog()
                                    // Type "0" keeps the record and sets bindPhoneState, which its
                                    // field comment ties to phone binding; type "1" follows the
                                    // same returning or new split as phone login; any other type
                                    // only closes the dialog.
                                    when (userWechatLogin.type) {
                                        "0" -> {
                                            setWechatLogin(userWechatLogin)
                                            bindPhoneState.postValue("1")
                                        }

                                        "1" -> {
                                            if (UserManager.cacheUserInfo(userWechatLogin).isLogin()) {
                                                BuryingPointManager.basePoint("u_sign_in", 0, "2")
                                                requestUserInfo()
                                            } else {
                                                BuryingPointManager.basePoint("u_register", 0, "2")
                                                RouterManager.openImprovePersonalSexInfoActivity()
                                            }
                                        }
                                    }
                                }

                                -1 -> {
                                    DialogMaker.dismissProgressDialog()
                                    Commom.toast("登录失败")
                                }

                                1 -> {
                                    Commom.toast("网络错误，请重试")
                                    DialogMaker.dismissProgressDialog()
                                }

                                else -> {
                                    DialogMaker.dismissProgressDialog()
                                    Commom.toast("登录失败")
                                }
                            }
                        }

                    })
                }

                // Only the dialog is closed here; loginEnabled is not touched by this flow.
                override fun onFailed() {
                    super.onFailed()
                    L.m(MC.M_LOGIN, "微信open_id登录：登录失败")
                    DialogMaker.dismissProgressDialog()
                }
            })
    }

}

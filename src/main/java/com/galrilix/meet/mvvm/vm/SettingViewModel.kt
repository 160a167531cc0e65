/*
 * Backs the settings screens: most methods check input where needed, ask the SettingModel for a
 * network call, and pass a listener that posts the outcome into one of the MutableLiveData fields
 * the views observe. Some results are also kept in plain fields (user, chargeList,
 * inviteCodeEnabled) that later methods read. Because of that, openAudioVideoSetting and
 * openInviteCodeEdit depend on earlier loads having succeeded. Sending a verification code is
 * limited by a 60-second countdown whose ticks rewrite sendCodeText, and sendVerifyCode reads that
 * text to tell whether a countdown is still running.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.application.MeetApplication
import com.galrilix.meet.mvvm.model.SettingModel
import com.galrilix.meet.mvvm.view.main.per.setting.PrivacyActivity
import com.galrilix.meet.mvvm.view.main.per.setting.SettingAboutActivity
import com.galrilix.meet.mvvm.view.main.per.setting.SettingAcountActivity
import com.galrilix.meet.mvvm.view.main.per.setting.SettingBlackActivity
import com.galrilix.meet.mvvm.view.main.per.setting.SettingGeneralActivity
import com.galrilix.meet.mvvm.view.main.per.setting.SettingMsgActivity
import com.galrilix.meet.mvvm.view.main.per.setting.SettingSVipActivity
import com.galrilix.meet.utils.CountDownUtil
import com.galrilix.meet.utils.ViewBindingAdapters
import com.evtevex.utils.R
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.BindAccountBean
import com.evtevex.utils.bean.ChargeList
import com.evtevex.utils.bean.CodeBean
import com.evtevex.utils.bean.Local5StringBean
import com.evtevex.utils.bean.MemberInfoBean
import com.evtevex.utils.bean.MemberInfoNewBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.VipIntegerBean
import com.evtevex.utils.common.ExitLogin
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil

/**
 * Also serves as ViewBindingAdapters.BindingAction, whose title and count come from the two
 * private fields below; onConfirm and onCancel do nothing.
 */
open class SettingViewModel(application: Application) : BaseViewModel<SettingModel>(application),
    ViewBindingAdapters.BindingAction {

    private var title: MutableLiveData<String> = MutableLiveData("设置")
    private var state: MutableLiveData<Int> = MutableLiveData(0)

    var successFlag: MutableLiveData<Boolean?> =MutableLiveData()
    val userData: MutableLiveData<User?> = MutableLiveData()
    val memberInfoNewData = MutableLiveData<MemberInfoNewBean?>()
    val bindResult = MutableLiveData<Boolean>()
    val wechatBindResult = MutableLiveData<Boolean?>()
    val vipIntegerData = MutableLiveData<VipIntegerBean?>()
    /**
     * Gets 1 after payIntegral succeeds and 0 after it fails.
     */
    val codeSendState = MutableLiveData<Int?>()
    val memberInfoData = MutableLiveData<MemberInfoBean?>()
    val local5StringData = MutableLiveData<Local5StringBean?>()
    /**
     * Starts empty, becomes "1" once a code is sent, and "2" when sending fails with API code
     * "-1".
     */
    var codeInput: MutableLiveData<String> = MutableLiveData("")
    /**
     * Doubles as the countdown state: while it equals the send string, no countdown is running,
     * and sendVerifyCode checks this before sending.
     */
    val sendCodeText: MutableLiveData<String> = MutableLiveData(
        MeetApplication.instance().resources.getString(R.string.login_code_btn_send)
    )
    var loginResult: MutableLiveData<String?>  =MutableLiveData("")
    /**
     * Written by PayAccountBindListener: 1 when the returned data's defaults is "1", otherwise 2.
     */
    var pageState = MutableLiveData<Int>()
    var accountList: MutableLiveData<List<BindAccountBean.Data>> = MutableLiveData()
    /**
     * Receives the index passed to updateUnbindState on success, or -1 on failure.
     */
    var unbindState = MutableLiveData<Int>()
    //----------------------字段-----------------------------
    var chargeList: ChargeList? = null
    /**
     * Set from the loaded user's invite_code in loadUserInfo and read by openInviteCodeEdit; it
     * stays false until that load succeeds.
     */
    var inviteCodeEnabled = false
    var user: User? = null
    /**
     * Keeps the user in the user field as well as posting it, because openAudioVideoSetting reads
     * the field rather than userData.
     */
    fun loadUserInfo() {
        model!!.loadUserInfo(object : ModelNetStateListener2<User?>(this,false,false) {
            override fun onSuccess(t: User?) {
                inviteCodeEnabled = g0_2.e(t?.invite_code)
                user = t
                userData?.postValue(user)
            }
        })
    }
    /**
     * Returns with a toast, before any dialog is shown, when g0_2.e(inviteId) is true; otherwise
     * both callbacks dismiss the progress dialog shown here.
     */
    fun submitInviteId(inviteId: String?) {
        if(g0_2.e(inviteId)){
            Commom.toast("id空")
            return
        }
        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity())
        model!!.payIntegral(inviteId!!,object :ModelNetStateListener<String>(this){
            override fun onFailed() {
                super.onFailed()
                codeSendState?.postValue(0)
                DialogMaker.dismissProgressDialog()
            }
            override fun onSuccess(data: String) {
                codeSendState?.postValue(1)
                DialogMaker.dismissProgressDialog()
            }
        })
    }

    fun openInviteCodeEdit() {
        if(inviteCodeEnabled){
            RouterManager.openInvitationCodeActivity(FProcessUtil.getTopActivity(),319)
        }else{
            Commom.toast("不可重新提交")
        }
    }

    /**
     * Sends model.logoff2 and posts true to successFlag only on success; nothing is posted on
     * failure, and a null model means no request is made.
     */
    fun resetSuccessFlag(){
        model?.logoff2(object : ModelNetStateListener<String>(this,false,false){
            override fun onSuccess(t: String) {
                successFlag?.postValue(true)
            }
        })
    }
    /**
     * The member config is posted as received, null included; loadMemberInfoNew does the same for
     * the newer bean.
     */
    fun loadMemberInfo() {
        model!!.loadMemberConfig(object :ModelNetStateListener<MemberInfoBean?>(this,false,false){
            override fun onSuccess(data: MemberInfoBean?) {
                memberInfoData?.postValue(data)
            }
        })
    }
    fun loadMemberInfoNew() {
        model!!.loadMemberConfigNew(object :ModelNetStateListener<MemberInfoNewBean?>(this,false,false){
            override fun onSuccess(data: MemberInfoNewBean?) {
                memberInfoNewData?.postValue(data)
            }
        })
    }

    fun openMsgSetting() {
        com.blankj.utilcode.util.a.v(SettingMsgActivity::class.java)
    }

    override fun onConfirm() {}
    override fun onCancel() {}
    override fun getTitle(): MutableLiveData<String> {
        return title
    }

    override fun getCount(): MutableLiveData<Int> {
        return state
    }

    fun openAbout() {
        com.blankj.utilcode.util.a.v(SettingAboutActivity::class.java)
    }

    /**
     * Registered with CountDownUtil by startCountDown; its remaining time is set back to 60000 ms
     * on each start, whatever initCountDownTime receives.
     */
    private val countDown: CountDownUtil.CountDownListener = object : CountDownUtil.CountDownListener {
        private var remainingTime: Long = 60000
        private val _tag = "LoginActivity"
        override fun initCountDownTime(millisInFuture: Long?) {
            setRemainingTime(60000)
        }

        override fun setRemainingTime(remainingTime: Long) {
            this.remainingTime = remainingTime
        }

        override fun getRemainingTime(): Long {
            return remainingTime
        }

        // Restoring the send label is what lets sendVerifyCode send again.
        override fun onFinish() {
            sendCodeText.postValue(
                getString(R.string.login_code_btn_send))
            CountDownUtil.addListener(this)
        }

        // The division is done on Long before the conversion, so seconds are truncated: 59999 ms
        // shows 59, and 999 ms shows 0.
        override fun onTick(millisUntilFinished: Long) {
            sendCodeText.postValue(String.format(
                    getString(R.string.login_code_btn_resend),
                    Math.round((millisUntilFinished / 1000).toDouble())
                ))
        }

        override fun getTag(): String {
            return _tag
        }
    }

    /**
     * Called from sendVerifyCode's success callback, so the countdown starts only once the code
     * request was accepted.
     */
    fun startCountDown() {
        countDown.initCountDownTime()
        CountDownUtil.addListener(countDown)
    }

    /**
     * The phone must be 11 characters starting with "1" (13800000000 passes, 2380000000 fails) and
     * g0_2.e must be false for both phone and code; the reply string goes to loginResult.
     */
    fun bindPhone(phone: String, code: String) {
        if(g0_2.e(phone) or ((phone.length!=11) or (!phone.startsWith("1")))){
            Commom.toast("请输入正确的手机号")
            return
        }
        if(g0_2.e(code)){
            Commom.toast("请输入验证码")
            return
        }
        model!!.bindPhone2(phone,code,object : ModelNetStateListener<String?>(this){
            override fun onSuccess(data: String?) {
                loginResult?.postValue(data)
            }
        })
    }

    /**
     * This method never shows a progress dialog itself but dismisses one on every path;
     * wechatBindResult gets false on the early return and on failure, true on success, and
     * onFailed skips the base handling.
     */
    fun bindWechat(wechatId:String?){
        if(g0_2.e(wechatId)){
            Commom.toast("微信id获取空")
            wechatBindResult?.postValue(false)
            DialogMaker.dismissProgressDialog()
            return
        }
        model!!.bindWechat(wechatId!!,object : ModelNetStateListener<String?>(this,false,false){
            override fun onSuccess(data: String?) {
                wechatBindResult?.postValue(true)
                DialogMaker.dismissProgressDialog()
            }
            override fun onFailed() {
                wechatBindResult?.postValue(false)
                DialogMaker.dismissProgressDialog()
            }
        })
    }
    fun openBlack() {
        com.blankj.utilcode.util.a.v(SettingBlackActivity::class.java)
    }

    fun openAudioVideoSetting() {
        // Both fields come from earlier successful calls to loadChargeList and loadUserInfo; until
        // then this only shows a toast.
        if(chargeList==null || user==null){
            Commom.toast("初始化失败")
            return
        }
        RouterManager.openSettingMsgAudioVideoActivity(FProcessUtil.getTopActivity(),chargeList!!,user!!)
    }

    fun logout() {
        ExitLogin.exitLogin()
    }

    fun openGeneral() {
        com.blankj.utilcode.util.a.v(SettingGeneralActivity::class.java)
    }
    /**
     * Only stores the result; nothing is posted, so the list is used solely by
     * openAudioVideoSetting.
     */
    fun loadChargeList(){
        model!!.loadConfigureGrade(object : ModelNetStateListener<ChargeList>(this,false,false){
            override fun onSuccess(t: ChargeList) {
                chargeList = t
            }
        })
    }
    fun loadVipIntegers(){
        model!!.loadVipProductList(object : ModelNetStateListener<VipIntegerBean>(this){
            override fun onSuccess(t: VipIntegerBean) {
                vipIntegerData.postValue(t)
            }
        })
    }

    fun sendVerifyCode(phoneNum: String?) {
        // Returns silently while the label differs from the send string, meaning a countdown from
        // an earlier successful send is still ticking.
        if(sendCodeText.value!=MeetApplication.instance().resources.getString(R.string.login_code_btn_send)){
            return
        }
        // Same phone rule as bindPhone; the !! is reached only after g0_2.e(phoneNum) returned
        // false.
        if( g0_2.e(phoneNum) || ((phoneNum!!.length!=11) || (!phoneNum.startsWith("1"))) ){
            Commom.toast("请输入正确的手机号")
            return
        }
        model?.requestCode3(phoneNum,object : ModelNetStateListener<CodeBean>(this) {
            override  fun onSuccess(data: CodeBean) {
                codeInput.value="1"
                startCountDown()
                Commom.toast("验证码已发送")
            }
            override fun onApiError(e: ApiException) {
                super.onApiError(e)
                DialogMaker.dismissProgressDialog()
                // Only API code "-1" sets codeInput to "2"; other API errors get the base handling
                // alone.
                if(!TextUtils.isEmpty(e.code) and("-1" == e.code)){
                    codeInput.postValue("2")
                }
            }
        })
    }

    fun openAccountSetting() {
        com.blankj.utilcode.util.a.v(SettingAcountActivity::class.java)
    }

    /**
     * Each outcome posts a Local5StringBean tagged with type: "1" on success, "-6" for API code
     * "-6", "-1" on failure. For "-6" the base onApiError is skipped, while other codes go to it.
     */
    fun updateMemberCategory(type: String,state:Boolean) {
        model!!.setMemberCategory(type, state,object :ModelNetStateListener<String?>(this,false,false){
            override fun onSuccess(s: String?) {
                local5StringData.postValue(Local5StringBean(type,"1"))
            }

            override fun onApiError(e: ApiException) {
                if(e.code == "-6"){
                    local5StringData.postValue(Local5StringBean(type,"-6"))
                }else{
                    super.onApiError(e)
                }
            }
            override fun onFailed() {
                local5StringData.postValue(Local5StringBean(type,"-1"))
            }
        })
    }
    /**
     * Checks aliId first, then integer, and stops with a toast at the first one for which g0_2.e
     * is true; the outcome reaches observers only through bindResult.
     */
    fun bindPayAccount(aliId: String?, integer: String?) {
        if(g0_2.e(aliId)){
            Commom.toast("请输入微信号")
            return
        }
        if(g0_2.e(integer)){
            Commom.toast("请选择积分")
            return
        }
        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity())
        model!!.setImWechat(aliId!!,integer!!,object : ModelNetStateListener<String?>(this,false,false){
            override fun onFailed() {
                bindResult.postValue(false)
            }
            override fun onSuccess(data: String?) {
                bindResult.postValue(true)
            }
        })
    }

    /**
     * A null response or a null data list becomes an empty list, so accountList never gets null
     * from here; the progress dialog is dismissed on success and on failure.
     */
    fun loadBindAccounts(){
        model!!.loadBindPayTypes(object : ModelNetStateListener<BindAccountBean?>(this,false,false){
            override fun onSuccess(data: BindAccountBean?) {
                accountList.postValue(data?.data ?: listOf())
                DialogMaker.dismissProgressDialog()
            }

            override fun onFailed() {
                super.onFailed()
                DialogMaker.dismissProgressDialog()
            }
        })
    }

    fun openPrivacy() {
        com.blankj.utilcode.util.a.v(PrivacyActivity::class.java)
    }

    /**
     * Sends setDefaultBindAccount for index; observers tell success from failure by unbindState
     * holding the index or -1.
     */
    fun updateUnbindState(index:Int){
        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity())
        model!!.setDefaultBindAccount(index,object : ModelNetStateListener<String?>(this,false,false){
            override fun onSuccess(data: String?) {
                unbindState.postValue(index)
                DialogMaker.dismissProgressDialog()
            }
            override fun onFailed() {
                super.onFailed()
                unbindState.postValue(-1)
                DialogMaker.dismissProgressDialog()
            }
        })
    }

    fun openSVip() {
        com.blankj.utilcode.util.a.v(SettingSVipActivity::class.java)
    }
}

/*
 * Holds the profile fields of a registration form as LiveData, fills them from an address picker,
 * a birthday picker and a random-nickname request, then submits them. register sends the fields
 * through model.setUserInfo. The listener's onStart shows a progress dialog and disables submit.
 * On success the login result is cached, and a logged-in result leads to loadUserAndLogin, which
 * fetches the full User and logs into TIMHelper. avatarPath and areaCode are plain fields that
 * register reads directly, and areaCode is set only by the address picker's callback.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.g0_2
import com.tencent.qcloud.meet_tim.TIMHelper
import com.galrilix.meet.mvvm.model.LoginModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.NickNameBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserLogin
import com.evtevex.utils.bean.respConvert
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.dialog.manager.AddressSelectListener
import com.evtevex.utils.dialog.manager.AddressSelectPickerManager
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.time.TimeUtils
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.CommonUtil
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.ZZUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Date

class ImprovePersonalInformationViewModel(application: Application) :
    BaseViewModel<LoginModel>(application) {
    /**
     * Not observable: register sends it as the avatar and checks it when gender is "2".
     */
    var avatarPath = ""
    val avatar = MutableLiveData("")
    /**
     * Defaults to "1". register's avatar check applies only to "2", and the value is also sent to
     * the random-nickname request.
     */
    val gender = MutableLiveData("1")
    val name = MutableLiveData("")
    val invitationCode = MutableLiveData(ZZUtils.getInvitationCode())
    val birthday = MutableLiveData("")
    /**
     * Stays empty until the address picker returns, and is sent to setUserInfo as it stands.
     */
    var areaCode = ""
    val address = MutableLiveData("保密")
    val submitEnabled = MutableLiveData(true)

    init {
        // Uses the same yyyy-MM-dd form the birthday picker writes, since register converts this
        // string with CommonUtil.timeBirth2Long.
        birthday.value = "1990-01-01"
    }

    fun setFlag(isMale: Boolean) {

    }

    fun selectAddress() {
        // With no top activity the elvis returns and no picker opens.
        AddressSelectPickerManager.getInstance().init(
            FProcessUtil.getTopActivity() ?: return,
            object : AddressSelectListener {
                override fun onAddressResult(
                    address1: String,
                    provCode: String,
                    cityCode: String,
                    areaCode2: String
                ) {
                    // Only the area code is kept for submission; provCode and cityCode are
                    // dropped.
                    address.value = address1
                    areaCode = areaCode2
                }
            })
    }

    fun register() {
        // An avatar is demanded only for gender "2"; any other gender may register without one.
        if (gender.value == "2" && g0_2.g(avatarPath)) {
            Commom.toast("请上传头像")
            return
        }
        val invitationCodeValue = invitationCode.value ?: ""
        model?.let {
            // Nothing is sent when model is null. The !! reads throw only if a field was set to
            // null, and each starts non-null. The birthday goes out as the decimal string of the
            // converted long.
            it.setUserInfo(name.value!!,
                gender.value!!,
                avatarPath,
                CommonUtil.timeBirth2Long(birthday.value!!).toString(),
                areaCode,
                invitationCodeValue,
                object : ModelNetStateListener<UserLogin>(
                    this
                ) {
                    override fun onFailed() {
                        super.onFailed()
                        // This path and onApiError both re-enable submit and close the progress
                        // dialog.
                        submitEnabled.postValue(true)
                        DialogMaker.dismissProgressDialog()
                    }

                    override fun onApiError(e: ApiException) {
                        super.onApiError(e)
                        DialogMaker.dismissProgressDialog()
                    }

                    // Disabling submit here blocks a second tap while the request is in flight.
                    override fun onStart() {
                        super.onStart()
                        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity(), false)
                        submitEnabled.postValue(false)
                    }

                    // On a logged-in result the progress dialog stays open, and loadUserAndLogin
                    // dismisses it. Otherwise a toast is shown, the screen finishes and the dialog
                    // is closed here.
                    override fun onSuccess(t: UserLogin) {
                        BuryingPointManager.basePoint("u_register_data", 0, "")
                        UserManager.cacheUserInfo(t).let {
                            if (it.isLogin()) {
                                loadUserAndLogin()
                            } else {
                                Commom.toast("登录失败")
                                finish()
                                DialogMaker.dismissProgressDialog()
                            }
                        }
                    }
                })
        }
    }

    fun showBirthdayPicker() {
        // Returns before opening the picker when no activity is on top.
        KeyboardUtils.c(FProcessUtil.getTopActivity()
            ?: return)
        DialogUtils.showBirthdayPicker(
            FProcessUtil.getTopActivity()
        ) { date: Date?, v: View? ->
            birthday.value = TimeUtils.stampToTime(
                date!!.time,
                "yyyy-MM-dd"
            )
        }
    }

    fun onRandomNameClicked() {
        requestRandomName()
    }

    fun requestRandomName() {
        val topActivity = FProcessUtil.getTopActivity() ?: return
        // The dialog opened here is dismissed by requestNamesInnerSynch on every path: empty
        // nickname, success or exception.
        DialogMaker.showProgressDialog(topActivity)// 处理随机逻辑
        GlobalScope.launch {
            requestNamesInnerSynch()
        }
    }

    /**
     * Only launches work in viewModelScope, so it returns at once. The nickname arrives later
     * through name.postValue. A null gender is sent as the text "null" because of the string
     * template.
     */
    suspend fun requestNamesInnerSynch() {
        viewModelScope.launch {
            try {
                val resultX = model!!.requestRandomNickname("${gender.value}")
                val respEntity = respConvert(resultX)
                if (g0_2.e((respEntity?.data as NickNameBean?)?.nickname)) {
                    Commom.toast("随机名请求失败")
                } else {
                    name.postValue((respEntity?.data as NickNameBean?)?.nickname)
                }
                DialogMaker.dismissProgressDialog()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                DialogMaker.dismissProgressDialog()
                Commom.toast("随机名请求失败")
            }
        }
    }

    /**
     * Second step after registration: fetches the full user, caches it, then logs into TIMHelper
     * with the user ID read back from UserManager.
     */
    fun loadUserAndLogin() {
        model?.getUserInfo(object : ModelNetStateListener2<User>(this) {
            override fun onSuccess(t: User?) {
                DialogMaker.dismissProgressDialog()
                UserManager.cacheUserInfo(t)
                TIMHelper.login(UserManager.getUserId(), null, true, null)
            }

            override fun onFailed() {
                super.onFailed()
                DialogMaker.dismissProgressDialog()
            }
        })
    }
}

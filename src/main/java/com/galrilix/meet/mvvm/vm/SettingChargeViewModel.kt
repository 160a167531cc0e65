/*
 * Loads the charge list and the current user, and submits charge settings through one private
 * request whose outcome lands on chargeResult. The three public charge methods differ only in the
 * type code they pass and in whether the flag follows a toggle or is fixed at "1". A successful
 * submit posts the returned ChargeList and a failure posts null, so observers must read null as
 * failure.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.SettingModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.ChargeList
import com.evtevex.utils.bean.User
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.listener.ModelNetStateListener2

open class SettingChargeViewModel(application: Application) :
    BaseViewModel<SettingModel>(application) {
    //充值结果
    val chargeResult = MutableLiveData<ChargeList?>()
    val chargeListLiveData = MutableLiveData<ChargeList>()
    val userLiveData = MutableLiveData<User>()


    /**
     * 充值
     * @param level 级别
     */
    private fun submitCharge(useType: Int, type: String, flag: String, level: String) {
        // The argument order differs from this method's parameters: flag is passed before type.
        model!!.setConfigureGrade2(
            useType,
            flag,
            type,
            level,
            object : ModelNetStateListener<ChargeList>(
                this@SettingChargeViewModel,
                false,
                false
            ) {
                override fun onSuccess(t: ChargeList) {
                    chargeResult.postValue(t)
                }

                override fun onFailed() {
                    super.onFailed()
                    chargeResult.postValue(null)
                }
            })
    }

    /**
     * 加载充值列表
     */
    fun loadChargeList() {
        model!!.loadConfigureGrade(object :
            ModelNetStateListener<ChargeList>(this@SettingChargeViewModel, false, false) {
            override fun onSuccess(s: ChargeList) {
                chargeListLiveData.postValue(s)
            }
        })
    }

    fun chargeWithToggle(useType: Int, isOpen: Boolean, level: String) {
        // Example: isOpen true with level "5" submits type "2" and flag "1"; isOpen false sends
        // flag "0".
        submitCharge(useType, "2", if (isOpen) "1" else "0", level)
    }

    fun chargeByLevel(useType: Int, level: String) {
        submitCharge(useType, "1", "1", level)
    }

    fun chargeWithPeriod(useType: Int, isOpen: Boolean, level: String) {
        submitCharge(useType, "3", if (isOpen) "1" else "0", level)
    }

    fun loadUser() {
        model!!.loadUserInfo(object :
            ModelNetStateListener2<User>(this@SettingChargeViewModel, false, false) {
            // The user may be null and is posted as is, so userLiveData observers can receive
            // null.
            override fun onSuccess(user: User?) {
                userLiveData.postValue(user)
            }
        })
    }
}

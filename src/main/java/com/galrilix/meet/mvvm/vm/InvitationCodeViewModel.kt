/*
 * Sends a non-empty invitation code through CommonModel and posts "1" to invitationCodeResult on
 * success. The class is open, and the LiveData stays null, with nothing posted, until a caller
 * assigns it.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.mvvm.model.CommonModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.listener.ModelNetStateListener

open class InvitationCodeViewModel(application: Application) : BaseViewModel<CommonModel>(
    application
) {
    var invitationCodeResult: MutableLiveData<String>? = null

    fun submitInvitationCode(invitationCode: String?) {
        // Returns without any request when g0_2.e rejects the code.
        if (g0_2.e(invitationCode)) {
            return
        }
        model!!.submitInvitationCode(
            invitationCode,
            object : ModelNetStateListener<String>(this, false, false) {
                override fun onSuccess(t: String) {
                    invitationCodeResult?.postValue("1")
                }
            })
    }
}

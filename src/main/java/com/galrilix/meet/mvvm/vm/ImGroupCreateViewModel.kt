/*
 * Asks the model to create a group and posts the result to createdGroup: the created bean on
 * success, null on failure. The progress dialog is dismissed in both cases.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.ImGroupModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener

class ImGroupCreateViewModel(application: Application) : BaseViewModel<ImGroupModel>(application) {
    /**
     * Null until a caller assigns it; while it is null, results are silently dropped by the safe
     * calls.
     */
    var createdGroup: MutableLiveData<ImGroupBean?>? = null

    fun createGroup(image: String, name: String, notice: String) {
        model!!.createImGroup(image, name, notice, object : ModelNetStateListener<ImGroupBean>(this@ImGroupCreateViewModel) {
            override fun onSuccess(response: ImGroupBean) {
                createdGroup?.postValue(response)
                DialogMaker.dismissProgressDialog()
            }

            override fun onFailed() {
                createdGroup?.postValue(null)
                DialogMaker.dismissProgressDialog()
            }
        })
    }
}

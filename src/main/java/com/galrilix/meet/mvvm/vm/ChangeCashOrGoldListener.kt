/*
 * Posts a ChangeBean result to changeLiveData of the BenifitViewModel held in viewModel; errors
 * and failures go to the base handling unchanged.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.bean.ChangeBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.ApiException

class ChangeCashOrGoldListener protected constructor() :
        ModelNetStateListener<ChangeBean>(null, false, false) {
    /**
     * Must be assigned before a success arrives, or the lateinit access throws.
     */
    lateinit var viewModel: BenifitViewModel
    override fun onSuccess(t: ChangeBean) {
        viewModel.changeLiveData!!.postValue(t)
    }

    override fun onApiError(e: ApiException) {
        super.onApiError(e)
    }

    override fun onFailed() {
        super.onFailed()
    }
}

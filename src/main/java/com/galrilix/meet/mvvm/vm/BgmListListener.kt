/*
 * Appends received background music entries to the view model's list and posts that same
 * accumulated list to its LiveData.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.bean.VoiceSignBgEntitys
import com.evtevex.utils.listener.ModelNetStateListener

class BgmListListener protected constructor(): ModelNetStateListener<List<VoiceSignBgEntitys>>(null, false, false) {

    override fun onSuccess(t: List<VoiceSignBgEntitys>) {
        viewModel.getBgmList().addAll(t)
        viewModel.getBgmLiveData().postValue(viewModel.getBgmList())
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
    }

    /**
     * Must be assigned before onSuccess runs, or the lateinit access throws.
     */
    lateinit var viewModel: VoiceSignViewModel

}

/*
 * Appends received script entries to the view model's text list and posts the whole accumulated
 * list, so repeated successes grow it and duplicates are kept.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.bean.VoiceSignSciptEntitys
import com.evtevex.utils.listener.ModelNetStateListener

class TextListListener protected constructor(): ModelNetStateListener<List<VoiceSignSciptEntitys>>(null, false, false) {

    override fun onSuccess(t: List<VoiceSignSciptEntitys>) {
        viewModel.getTextList().addAll(t)
        viewModel.getTextLiveData().postValue(viewModel.getTextList())
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
    }

    lateinit var viewModel: VoiceSignViewModel

}

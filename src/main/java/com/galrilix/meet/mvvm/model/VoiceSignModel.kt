/*
 * Submits a voice signature as a caller-built map of string keys to values, which is passed as is
 * to setVoice; the commit result reaches the caller only through the listener.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.VoiceSignCommitResultEntitys
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class VoiceSignModel : BaseModel() {

    fun submitVoiceSign(map: HashMap<String, Any>, listener: ModelNetStateListener<VoiceSignCommitResultEntitys>) {
        request(api.setVoice(map).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }
}

/*
 * Builds a msgSetConfigureGrade call from the template text and voice, chains it with an
 * RxRequestFunction, Rx.io() and the caller's listener, and hands it to the base class's request.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class ChatTemplateModel : BaseModel() {
    fun addTemplate(
        str: String,
        voice: String,
        modelListener: ModelNetStateListener<TemplateBean>
    ) {
        request(api.msgSetConfigureGrade(str, voice).p(RxRequestFunction()).c(Rx.io())
            .D(modelListener))
    }
}

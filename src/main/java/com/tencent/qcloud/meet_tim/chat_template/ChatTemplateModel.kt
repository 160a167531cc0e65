/*
 * Holds the three template requests: list, add and delete. Each one wraps the matching API call in
 * the same chain with RxRequestFunction and Rx.io(), ends it with the listener, and hands it to
 * BaseModel.request. Results reach the caller only through that listener.
 */
package com.tencent.qcloud.meet_tim.chat_template

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

/** The own greeting templates (text or voice): list, add, delete. */
class ChatTemplateModel : BaseModel() {

    fun requestTemplateList(modelListener: ModelNetStateListener<List<TemplateBean>>) {
        request(api.msgGetConfigureGrade().p(RxRequestFunction()).c(Rx.io()).D(modelListener))
    }

    fun addTemplate(str: String, voice: String, modelListener: ModelNetStateListener<TemplateBean>) {
        request(api.msgSetConfigureGrade(str, voice).p(RxRequestFunction()).c(Rx.io()).D(modelListener))
    }

    fun delTemplate(id: String, modelListener: ModelNetStateListener<TemplateBean>) {
        request(api.msgDelConfigureGrade(id).p(RxRequestFunction()).c(Rx.io()).D(modelListener))
    }
}

/*
 * Loads the visitor list for a lastId by passing it to memberFindLook, then chains
 * RxRequestFunction, Rx.io() and the listener before the inherited request runs it.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.VisitorBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

/**
 * 访问信息
 */
class VisitorModel : BaseModel() {

    fun loadVisitorList(lastId: String, modelListener: ModelListener<VisitorBean>) {
        request(api.memberFindLook(lastId).p(RxRequestFunction()).c(Rx.io()).D(modelListener))

    }
}

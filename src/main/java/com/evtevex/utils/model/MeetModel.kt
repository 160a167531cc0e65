/*
 * Wraps the call-record and sweetheart list requests in a shared singleton. Both use the same
 * getApi(), p, c and D chain as the other models, and each passes its page and listener straight
 * through to request.
 */
package com.evtevex.utils.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.CallRecordBean
import com.evtevex.utils.bean.SweetheartBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

object MeetModel : BaseModel() {
    /**
     * Unlike sweetheartList, page is a String here, and the listener's type allows a null list.
     */
    fun getCallList(page: String, listener: ModelListener<ArrayList<CallRecordBean>?>) {
        request(getApi().getCallList(page)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener))
    }
    
    fun sweetheartList(page: Int = 1, modelListener: ModelListenerImpl<List<SweetheartBean>>) {
        request(getApi().sweetheartList(page)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(modelListener))
    }
}

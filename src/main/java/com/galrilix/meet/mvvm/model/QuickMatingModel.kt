/*
 * Wraps three quick-matching server calls: entering or leaving a mode picked by an integer type,
 * and loading speed info for an id. Each chains RxRequestFunction, Rx.io() and the caller's
 * listener onto the api call, then hands the chain to the inherited request.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.SpeedBean
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class QuickMatingModel : BaseModel() {

    fun enterQuickMating(type: Int, listener: ModelNetStateListener<String>) {
        request(api.qucikMatingEnter(type).p(RxRequestFunction()).c(Rx.io()).D(listener))

    }

    fun exitQuickMating(type: Int, listener: ModelListenerImpl<String>) {
        request(api.qucikMatingExit(type).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    fun loadSpeed10Info(id: Int, listener: ModelListenerImpl<SpeedBean>) {
        request(api.speed10Info(id).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }
}

/*
 * Gives RxListener2's API-error, loading and network-error callbacks empty bodies, so subclasses
 * override only what they need.
 */
package com.evtevex.utils.listener

import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.rx.RxListener2

abstract class ModelListener2<T> : RxListener2<T>() {
    override fun onApiError(e: ApiException) {}
    override fun onLoading() {}
    override fun onNetError() {}
}

/*
 * Gives each model its api, an ApiInterface created through NetHelper's shared instance when the
 * model is constructed.
 */
package com.evtevex.utils.base

import com.evtevex.utils.net.ApiInterface
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.RxDisposable

open class BaseModel : RxDisposable<ApiInterface>() {
    override var api: ApiInterface = NetHelper.getInstance().create(ApiInterface::class.java)
}

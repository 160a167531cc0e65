/*
 * Fetches one page of inventory for an id through a single getApi() request, chained with
 * RxRequestFunction and Rx.io() and passed to request().
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.InventoryBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class InventoryModel :
    BaseModel() {
    /**
     * page is an Int here, while the IM models pass pages as strings.
     */
    fun fetchInventoryList(page: Int, id: String, listener: ModelListener<InventoryBean.D>) {
        request(
            getApi().getInventoryList(page,id).p(RxRequestFunction()).c(Rx.io()).D(listener)
        )
    }
}

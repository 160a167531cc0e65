/*
 * Loads the user's blacklist and sends delBlack for one user. Both calls are chained with
 * RxRequestFunction and Rx.io() and passed to the inherited request() with the caller's
 * ModelListener.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class BlackListModel : BaseModel() {
    //用户黑名单
    fun fetchBlackList(modelListener: ModelListener<List<HomeListBean.Data>>) {
        request(
            getApi().userBlackList()
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(modelListener)
        )
    }

    //拉黑/取消拉黑接口
    fun removeFromBlackList(uid:String,modelListener: ModelListener<String>) {
        // The uid is forwarded as is, with no empty check.
        request(getApi().delBlack(uid)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(modelListener)
        )
    }
}

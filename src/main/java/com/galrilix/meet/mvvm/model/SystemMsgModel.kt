/*
 * Requests the system message list through the inherited request. systemMSgList receives id first
 * and type second, the reverse of loadSystemMsgList's parameter order.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.SystemDataBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class SystemMsgModel : BaseModel() {
    /**
     * 加载系统消息列表，其余参数取接口默认值
     */
    fun loadSystemMsgList(type: String, id: String, listener: ModelListener<SystemDataBean>) {
        request(api.systemMSgList(id, type).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }
}

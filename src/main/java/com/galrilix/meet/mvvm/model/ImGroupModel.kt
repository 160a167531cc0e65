/*
 * Creates an IM group through one getApi() request, chained with RxRequestFunction and Rx.io() and
 * passed to request().
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class ImGroupModel : BaseModel() {
    //创建群聊
    fun createImGroup(image:String,name:String,notice:String,listener: ModelNetStateListener<ImGroupBean>){
        // imGroupCreate takes notice before name, the reverse of this method's parameter order.
        request(getApi().imGroupCreate(image,notice,name)
            .p(RxRequestFunction()).c(Rx.io()).D(listener))
    }
}

/*
 * Wraps three like-related API calls in one shared singleton. Each method takes a call from
 * getApi(), chains it through p(RxRequestFunction()), c(Rx.io()) and D with the caller's listener,
 * and hands the result to BaseModel's request. Nothing is returned, so callers get results only
 * through the listener they pass.
 */
package com.evtevex.utils.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.LikeMeBean
import com.evtevex.utils.bean.LikeResultBean
import com.evtevex.utils.bean.LikeUnReadBean
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

object CardModel: BaseModel() {
    fun getLikeUnRead(modelListener: ModelListenerImpl<LikeUnReadBean>){
        request(getApi().getReadLikeNum()
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(modelListener)
        )
    }
    /**
     * page defaults to 1 and is forwarded as given, so callers pass each later page number
     * themselves.
     */
    fun likeMeList( page:Int = 1,modelListener: ModelListenerImpl<List<LikeMeBean>>){
        request(getApi().likeMeList(page)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(modelListener)
        )
    }
    fun likeOrNo(to_uid:String,type:Int, modelListener: ModelListenerImpl<LikeResultBean>){
        request(getApi().likeOrNo(to_uid,type)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(modelListener)
        )
    }
}

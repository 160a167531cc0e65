/*
 * Wraps the live-person check, real-name submission and detail-photo upload as API calls. Each
 * method builds one getApi() call, chains RxRequestFunction and Rx.io(), attaches the caller's
 * ModelNetStateListener and passes the chain to the inherited request(). The methods share no
 * state and can be called in any order.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.AuthBean
import com.evtevex.utils.bean.StateBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class AuthenticateModel : BaseModel() {

    //活体认证首页
    fun fetchAuthState(listener: ModelNetStateListener<AuthBean>){
        request(getApi().authState().p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    //修改用户详情照片
    fun editDetailPhoto(image: String, listener: ModelNetStateListener<String>){
        // The second argument to meDetailEditPhoto is always the fixed string "1"; only the image
        // changes.
        request(getApi().meDetailEditPhoto(image,"1").p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    //实名认证
    fun submitRealNameAuth(name:String, cardId:String, positive:String, negative:String, listener: ModelNetStateListener<StateBean>){
        request(getApi().userRealNameAuth(name,cardId,positive,negative)
            .p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    //活体认证
    fun submitRealPersonAuth(avatar:String, img:String, listener: ModelNetStateListener<StateBean>){
        request(getApi().userRealPersonAuth(avatar,img)
            .p(RxRequestFunction()).c(Rx.io()).D(listener))
    }
}

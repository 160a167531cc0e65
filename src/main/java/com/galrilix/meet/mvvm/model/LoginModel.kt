/*
 * Wraps the login, profile-setup, verification-code and random-nickname calls on api. Three of the
 * five methods build one chain from an api call through p, c and D with the caller's listener and
 * hand it to request from BaseModel. getUserInfo composes ResponseTransformer.handleResult and
 * SchedulerProvider's schedulers and subscribes the listener itself. requestRandomNickname is a
 * suspend call that returns the api result unchanged.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.CodeBean
import com.evtevex.utils.bean.NickNameBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserLogin
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.net.rx.ResponseTransformer
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.net.rx.SchedulerProvider

class LoginModel : BaseModel() {

    fun loginByMobile(
        phone: String,
        code: String,
        openid: String,
        listener: ModelNetStateListener<UserLogin>
    ) {
        request(
            api.mobileLogin(phone, code, openid)
                .p(RxRequestFunction<UserLogin>())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * The result of subscribeWith is dropped, so nothing here keeps a handle on the subscription.
     */
    fun getUserInfo(listener: ModelNetStateListener2<User>) {
        api.loginUserInfo()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(listener)
    }

    fun setUserInfo(
        name: String,
        gender: String,
        avatar: String,
        birth: String,
        address: String,
        invite_code: String,
        listener: ModelNetStateListener<UserLogin>
    ) {
        // api.setInfo takes avatar before gender, the reverse of this method's parameter order, so
        // the two swap positions here.
        request(
            api.setInfo(
                name, avatar, gender, birth, address, invite_code
            )
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }


    fun requestCode2(
        phone: String,
        listener: ModelNetStateListener<CodeBean>,
    ) {

        request(
            api.requestCode(phone)
                .p(RxRequestFunction<CodeBean>())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * With no listener, any exception from the api call reaches the calling coroutine, since
     * nothing here catches it.
     */
    suspend fun requestRandomNickname(gender: String): BaseEntity<NickNameBean> =
        api.requestRandomNicknameSynch(gender)

}

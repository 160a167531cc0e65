/*
 * Wraps the home-screen calls on api: the paged fast recommend list, photo editing, the male
 * avatar guidance call and the one-key greeting user list. Each method builds one chain from its
 * api call through p, c and D with the caller's listener and passes it to request from BaseModel.
 * The class declares no fields, so the calls do not depend on each other.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class MainModel : BaseModel() {

    fun getFastRecommendList(
        page: String,
        listener: ModelListener<HomeListBean.D>
    ) {
        request(
            api.getFastRecommendList(page)
                .p(RxRequestFunction<HomeListBean.D>())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * This calls the same api.meDetailEditPhoto as MeModel.editMePhoto and passes image and type
     * unchanged.
     */
    fun editPhoto(
        image: String, type: String, listener: ModelNetStateListener<String>
    ) {
        request(
            api.meDetailEditPhoto(image, type)
                .p(RxRequestFunction<String>())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun getMaleAvatarGuidance(is_no: String, listener: ModelNetStateListener<String>) {
        request(
            api.maleAvatarGuidence(is_no)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * 获取一键打招呼的用户列表
     */
    fun getOneKeyAccost(ids: String, listener: ModelListener<ArrayList<HomeListBean.Data>>) {
        request(
            api.oneKeyAccost(ids).p(RxRequestFunction()).c(Rx.io()).D(listener)
        )
    }


}

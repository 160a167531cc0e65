/*
 * Backs the user's own profile: photo list and edits, mission lists, detail edits, received gifts,
 * and tag and interest updates. Every method except loadUserInfo builds a chain from one api call
 * through p, c and D with the caller's listener and hands it to request from BaseModel.
 * loadUserInfo composes ResponseTransformer and SchedulerProvider and subscribes the listener
 * itself. Before sending, updateTags and updateInterests split the chosen IDNameBean items into a
 * comma-joined name string and a comma-joined id string. The class implements InterMoments, as
 * MomentsModel does, and declares no fields.
 */
package com.galrilix.meet.mvvm.model

import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.IDNameBean
import com.evtevex.utils.bean.MissionBean
import com.evtevex.utils.bean.MissionWhiteBean
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.net.rx.ResponseTransformer
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.net.rx.SchedulerProvider

class MeModel : BaseModel(), InterMoments {

    fun getMePhotoList(
        listener: ModelNetStateListener<List<PhotoBean>>
    ) {
        request(
            api.mePhotoList()
                .p(RxRequestFunction<List<PhotoBean>>())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun deleteMePhoto(
        id: String, listener: ModelNetStateListener<String>
    ) {
        request(
            api.mePhotoDel(id)
                .p(RxRequestFunction<String>())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun getMissionWhiteList(
        type: String, listener: ModelNetStateListener<MissionWhiteBean>
    ) {
        request(
            api.missionWhiteList(type)
                .p(RxRequestFunction<MissionWhiteBean>())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun getMissionTask(
        remind: Int, listener: ModelNetStateListener<MissionBean>
    ) {
        request(
            api.missionTask(remind)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * Same api call as MainModel.editPhoto, with image and type forwarded unchanged.
     */
    fun editMePhoto(
        image: String, type: String, listener: ModelNetStateListener<String>
    ) {
        request(
            api.meDetailEditPhoto(image, type)
                .p(RxRequestFunction<String>())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun editMeDetail(
        map: Map<String, String>, listener: ModelNetStateListener<UserInfoBean>
    ) {
        request(
            api.meDetailEdit(map)
                .p(RxRequestFunction<UserInfoBean>())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * This is the same chain as LoginModel.getUserInfo, and the subscription returned by
     * subscribeWith is not kept.
     */
    fun loadUserInfo(listener: ModelNetStateListener2<User>) {
        api.loginUserInfo()
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(listener)
    }

    /**
     * 获取我的收到的礼物
     * @param page String
     * @param touid String
     * @param listener ModelNetStateListener<List<GiftEntity>>
     */
    fun getReceivedGiftList2(
        page: String,
        touid: String,
        listener: ModelNetStateListener<List<GiftCategoryEntity.GiftEntity>>
    ) {
        request(
            api.getReceivedGiftList(page, touid).p(RxRequestFunction()).c(Rx.io()).D(listener)
        )
    }


    fun getMeDetail(id :String ,listener: ModelNetStateListener<UserInfoBean>) {
        request(
            api.meDetail(id)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * Items for which g0_2.g(id) is true add their name, and all others add their id, each
     * followed by a comma. The single trailing comma is then cut. For example, if g0_2.g is true
     * for (id a, name Fun) and false for (id 7, name Music), nameStr ends as Fun and idStr as 7.
     * An empty list sends both keys with empty strings. Duplicate items are kept.
     */
    fun updateTags(list: List<IDNameBean>, listener: ModelNetStateListener<UserInfoBean>) {
        var nameStr = ""
        var idStr = ""
        list.forEach {
            if (g0_2.g(it.id)) {
                nameStr += "${it.name},"
            } else {
                idStr += "${it.id},"
            }
        }
        val map = mutableMapOf<String, String>()
        map["labelStr"] = nameStr.removeSuffix(",")
        map["labelids"] = idStr.removeSuffix(",")
        // The map always carries both keys, labelStr and labelids, even when one of the strings is
        // empty.
        request(
            api.updateTag(map)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * This uses the same split as updateTags, but the strings go to api.updateInterest under
     * interestStr and interestids.
     */
    fun updateInterests(list: List<IDNameBean>, listener: ModelNetStateListener<UserInfoBean>) {
        var nameStr = ""
        var idStr = ""
        list.forEach {
            if (g0_2.g(it.id)) {
                nameStr += "${it.name},"
            } else {
                idStr += "${it.id},"
            }
        }
        val map = mutableMapOf<String, String>()
        map["interestStr"] = nameStr.removeSuffix(",")
        map["interestids"] = idStr.removeSuffix(",")
        request(
            api.updateInterest(map)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

}

/*
 * Serves the messaging screens: call records, group info, member ids, group lists, and follow, fan
 * and friend lists. Each is one getApi() request chained with RxRequestFunction and Rx.io() and
 * passed to request(). One method instead forwards to a private MomentsModel created along with
 * this model. The class also implements InterMoments, which adds no members.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.CallRecordBean
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction

class ImModel : BaseModel(), InterMoments {

    /**
     * Created once per ImModel and used only by callWithId.
     */
    private val momentsModel = MomentsModel()

    //获取通话记录列表
    fun getCallList(page: String, listener: ModelListener<ArrayList<CallRecordBean>>) {
        request(getApi().getCallList(page)
            .p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    //交给MomentsModel处理（关注该用户）
    fun callWithId(id: String, listener: ModelNetStateListener<String> ){
        // The id and listener go unchanged to reportMoment, so nothing passes through this model's
        // own request().
        momentsModel.reportMoment(id,listener)
    }

    //获取群组成员id集合
    fun fetchImGroupMemberIds(gId: String, listener: ModelListener<String>) {
        request(getApi().getImGroupMemberIn(gId)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(listener))
    }

    //根据群id获取群信息
    fun fetchImGroupInfo(gId: String, listener: ModelListener<ImGroupBean>) {
        request(getApi().getImGroupInfo(gId)
            .p(RxRequestFunction())
            .c(Rx.io())
            .D(listener))
    }

    //获取群组列表
    fun fetchImGroupList(type:String,page: String, listener: ModelListener<ArrayList<ImGroupBean>>) {
        // getImGroupList takes page before type, the reverse of this method's parameters.
        request(getApi().getImGroupList(page,type)
            .p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    //获取群组推荐列表
    fun fetchImGroupRecommendList(listener: ModelListener<ArrayList<ImGroupBean>>) {
        request(getApi().getImGroupListRecommend()
            .p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    //获取关注列表
    fun fetchFollowList(page:String,listener: ModelListener<ArrayList<HomeListBean.Data>>){
        // The follow and fan lists take a string page, while fetchFriendList sends no paging
        // argument.
        request(getApi().getFollowList(page).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    //获取粉丝列表
    fun fetchFansList(page:String,listener: ModelListener<ArrayList<HomeListBean.Data>>){
        request(getApi().getFansList(page).p(RxRequestFunction()).c(Rx.io()).D(listener))
    }

    //获取朋友列表
    fun fetchFriendList(listener: ModelListener<ArrayList<HomeListBean.Data>>){
        request(getApi().getFriendList().p(RxRequestFunction()).c(Rx.io()).D(listener))
    }
}

/*
 * Wraps the moments calls on api: listing, viewing, commenting, liking, posting, deleting,
 * reporting, and following or blocking authors. Methods that take a nullable moment or comment id
 * first call CheckUtil.checkEmpty. When it reports true, they return without sending anything and
 * without calling the listener. Otherwise they force the id to non-null with !!. Most methods hand
 * a chain built with p, c and D to request from BaseModel. The two feed lists and the comment list
 * instead compose ResponseTransformer and SchedulerProvider and subscribe a ModelNetStateListener2
 * themselves.
 */
package com.galrilix.meet.mvvm.model

import com.evtevex.utils.base.BaseModel
import com.evtevex.utils.bean.CommentBean
import com.evtevex.utils.bean.MomentDataBean
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.MomentsNotifyBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.rx.ResponseTransformer
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.net.rx.RxRequestFunction_1
import com.evtevex.utils.net.rx.SchedulerProvider
import com.evtevex.utils.util.CheckUtil

class MomentsModel : BaseModel(), InterMoments {
    fun seeMoment(momentsId: String?, listener: ModelNetStateListener<String>) {
        if (CheckUtil.checkEmpty(momentsId, "动态id空")) return
        request(
            api
                .meMomentsSee(momentsId!!)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * Sends empty strings for the two middle arguments and 0 as the last. getFollowedMomentsList
     * differs only in sending 2.
     */
    fun getMomentsList(page: String, listener: ModelNetStateListener2<MomentDataBean>) {
        api.momentsList(page, "", "", "0")
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(listener)
    }

    fun getFollowedMomentsList(page: String, listener: ModelNetStateListener2<MomentDataBean>) {
        api.momentsList(page, "", "", "2")
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(listener)
    }

    fun getUserMoments(
        uid: String,
        page: String,
        listener: ModelNetStateListener<MomentDataBean>
    ) {
        // When uid equals the logged-in user's id, the request sends an empty uid with
        // selfIdLocation 1; otherwise it sends uid with 0. For example, if UserManager.getUserId()
        // returns 42, getUserMoments("42", "1", l) calls meMomentsList("1", "", "1"). By contrast,
        // getUserMoments("9", "1", l) calls meMomentsList("0", "9", "1").
        var mUid = uid
        val selfId = "1"
        var selfIdLocation = "0"
        if (uid == UserManager.getUserId()) {
            mUid = ""
            selfIdLocation = selfId
        }
        request(
            api
                .meMomentsList(selfIdLocation, mUid, page)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun getMomentDetail(momentsId: String?, listener: ModelNetStateListener<MomentsBean>) {
        if (CheckUtil.checkEmpty(momentsId, "动态id空")) return
        request(
            api
                .meMomentsDetail(momentsId!!)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun getMomentComments(
        momentsId: String?,
        page: String,
        listener: ModelNetStateListener2<List<CommentBean>>
    ) {
        if (CheckUtil.checkEmpty(momentsId, "动态id空")) return
        // After the empty check, this chain is subscribed directly with subscribeWith instead of
        // being passed to request.
        api.meMomentsCommentList(momentsId!!, page)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(listener)
    }

    fun deleteMomentComment(commentId: String?, listener: ModelNetStateListener<String>) {
        if (CheckUtil.checkEmpty(commentId, "动态id空")) return
        request(
            api
                .meMomentsCommentDel(commentId!!)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun sendMomentComment(
        momentsId: String?,
        toId: String,
        comment: String,
        listener: ModelNetStateListener<CommentBean>
    ) {
        // Only momentsId is checked; toId and comment go to api.meMomentsComment as given, even
        // when empty.
        if (CheckUtil.checkEmpty(momentsId, "动态id空")) return
        request(
            api
                .meMomentsComment(momentsId!!, toId, comment)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun getMomentsNotifyList(listener: ModelNetStateListener<List<MomentsNotifyBean>>) {
        request(
            api
                .momentsNotifyList()
                .p(RxRequestFunction<List<MomentsNotifyBean>>())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun deleteMoment(momentsId: String?, listener: ModelNetStateListener<String>) {
        if (CheckUtil.checkEmpty(momentsId, "动态id空")) return
        request(
            api
                .meMomentsDel(momentsId!!)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * Shares api.momentsFollow with followMomentsAuthor. The two differ only in the second
     * argument, 3 here and 1 there, and both send an empty third argument.
     */
    fun blockMomentsAuthor(id: String, listener: ModelNetStateListener<String>) {
        request(
            api
                .momentsFollow(id, "3", "")
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * The only chain here with a second p step, which applies RxRequestFunction_1 after
     * RxRequestFunction and before c and D.
     */
    fun reportMoment(id: String, listener: ModelNetStateListener<String>) {
        request(
            api
                .momentsReport(id)
                .p(RxRequestFunction())
                .p(RxRequestFunction_1())
                .c(Rx.io())
                .D(listener)
        )
    }

    fun followMomentsAuthor(id: String, listener: ModelNetStateListener<String>) {
        request(
            api
                .momentsFollow(id, "1", "")
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

    /**
     * Unlike the author follow and block methods, this takes a nullable id and goes through the
     * empty check first.
     */
    fun likeMoment(momentsId: String?, listener: ModelNetStateListener<String>) {
        if (CheckUtil.checkEmpty(momentsId, "动态id空")) return
        request(
            api
                .meMomentsFabulous(momentsId!!)
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }


    /**
     * Every value is forwarded unchanged. permissionType is the only non-string argument, and the
     * listener is typed to receive a MomentsBean.
     */
    fun sendMoment(
        content: String,
        img: String,
        locationContent: String,
        locationX: String,
        locationY: String,
        permissionType: Int,
        listener: ModelNetStateListener<MomentsBean>
    ) {
        request(
            api
                .meMomentsSend(
                    content,
                    img,
                    locationContent,
                    locationX,
                    locationY,
                    permissionType
                )
                .p(RxRequestFunction())
                .c(Rx.io())
                .D(listener)
        )
    }

}

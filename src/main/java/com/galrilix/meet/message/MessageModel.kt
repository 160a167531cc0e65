/*
 * Backs the message list screen: it sends read, clear, delete and pin requests for conversations
 * to the server, loads the conversation list, and keeps a shared in-memory list and its adapter in
 * step with each result. Pinned conversations sit at the front of that list, and everything after
 * them is ordered by uptime, newest first. A long press opens a popup menu whose buttons go
 * through handleItemClick, which calls the network methods here and then edits the list. Most
 * network results come back as a response code, and "1" is treated as success.
 */
package com.galrilix.meet.message

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import api.MessageApi
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.qcloud.meet_tim.chat.ChatActivity
import com.tencent.qcloud.meet_tim.uikit.modules.chat.base.ChatInfo
import com.garsaren.citymet.R
import com.evtevex.utils.bean.BaseEntity
import com.evtevex.utils.bean.MessageInfoBean
import com.evtevex.utils.bean.SystemMsgBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.listener.ModelListener2
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.net.NetHelper
import com.evtevex.utils.net.rx.ResponseTransformer
import com.evtevex.utils.net.rx.Rx
import com.evtevex.utils.net.rx.RxRequestFunction
import com.evtevex.utils.net.rx.SchedulerProvider
import com.evtevex.utils.util.Commom
import com.evtevex.utils.widget.bitmaptransformation.MessageItemPopupWindow
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object MessageModel {
    /**
     * 标记为已读
     * @param listType 列表类型
     * @param type 标记类型
     * @param uid 会话用户id
     */
    @SuppressLint("CheckResult")
    fun markAllRead(
        listType: Int,
        type: Int,
        uid: Int,
        request: ((BaseEntity<String>) -> Unit)?
    ) {
        // The request runs in a GlobalScope coroutine, so request and the failure toast are called
        // on that coroutine's thread, not the caller's.
        GlobalScope.launch {
            runCatching {
                NetHelper.getInstance().create(MessageApi::class.java).markChatRead(listType, type, uid)
            }.onSuccess {
                request?.invoke(it)
            }.onFailure {
                Commom.toast("网络异常")
            }
        }
    }

    /**
     * 清除消息记录
     */
    @SuppressLint("CheckResult")
    fun clearMessages(id: Int, toUid: Int, callBack: AnyListener) {
        // The reply goes to ClearMessagesCallback, which passes on only the response code.
        NetHelper.getInstance().create(MessageApi::class.java)
            .clearMessages(id, toUid).p(RxRequestFunction()).c(Rx.io())
            .D(ClearMessagesCallback(callBack))
    }

    /**
     * Passes the server's code to the caller, which treats "1" as success.
     */
    private class ClearMessagesCallback(private val callBack: AnyListener) :
        ModelListener<BaseEntity<String>>() {
        override fun onSuccess(bean: BaseEntity<String>) {
            callBack.result(bean.code)
        }
    }

    /**
     * 清除未读消息
     */
    @SuppressLint("CheckResult")
    fun clearUnread2(id: Int, toUid: Int, callBack: AnyListener) {
        NetHelper.getInstance().create(MessageApi::class.java)
            .clearUnread(id, toUid).p(RxRequestFunction()).c(Rx.io())
            .D(ClearUnreadCallback(callBack))
    }

    private class ClearUnreadCallback(private val callBack: AnyListener) :
        ModelListener<BaseEntity<String>?>() {
        /**
         * If the body is null, the caller is never told.
         */
        override fun onSuccess(bean: BaseEntity<String>?) {
            bean?.let {
                callBack.result(it.code)
            }
        }
    }

    /**
     * 删除会话
     */
    @SuppressLint("CheckResult")
    fun deleteConversation(id: Int, toUid: Int, callBack: AnyListener) {
        NetHelper.getInstance().create(MessageApi::class.java)
            .deleteConversation(id, toUid).p(RxRequestFunction()).c(Rx.io())
            .D(DeleteConversationCallback(callBack))
    }

    private class DeleteConversationCallback(private val callBack: AnyListener) :
        ModelListener<BaseEntity<String>>() {
        override fun onSuccess(bean: BaseEntity<String>) {
            callBack.result(bean.code)
        }
    }

    /** 获取消息数据
     * @param listType 列表类型
     */
    @SuppressLint("CheckResult")
    fun fetchMessageInfo(listType: Int, callBack: ListResultCallback) {
        // Results arrive through ListResultCallback: the unread total and list on success, or 0
        // and null on error.
        NetHelper.getInstance().create(MessageApi::class.java).fetchMessageInfo(listType)
            .compose(ResponseTransformer.handleResult())
            .compose(SchedulerProvider.getInstance().applySchedulers())
            .subscribeWith(object : ModelListener2<MessageInfoBean?>() {
                override fun onSuccess(bean: MessageInfoBean?) {
                    // A null body leads to no callback at all, unlike the error path.
                    bean?.let {
                        callBack.onResult(it.zunread_num, it.list as ArrayList<MessageInfoBean.ListDTO>?)
                    }
                }

                override fun onError(t: Throwable) {
                    super.onError(t)
                    callBack.onResult(0, null)
                }
            })
    }

    interface ListResultCallback {
        /**
         * @param count 未读消息总数
         * @param list 会话列表信息
         */
        fun onResult(count: Int, list: ArrayList<MessageInfoBean.ListDTO>?)
    }

    /**
     * 找到新插入 item的位置
     */
    fun findInsertPosition(
        info: MessageInfoBean.ListDTO,
        list: CopyOnWriteArrayList<MessageInfoBean.ListDTO>
    ): Int {
        // Pinned rows are skipped so a new row never lands among them; the search starts at
        // endIndex.
        val endIndex = countPinned(list)
        for ((index, dto) in list.withIndex()) {
            if (index < endIndex) {
                continue
            }
            // Returns the first unpinned row that is no newer than info. For example, with two
            // pinned rows and uptimes 50, 30, 10 after them, uptime 40 gives index 3, and uptime 5
            // runs past the last row and gives 5.
            if (info.uptime >= dto.uptime) {
                return index
            } else if (index == list.lastIndex) {
                return index + 1
            }
        }
        //直接放到置顶之后
        return endIndex
    }

    /**
     * Assumes pinned rows form a prefix and counts it by returning the index of the first row with
     * is_up 0. For is_up values 1, 1, 0, 1 the result is 2, and when every row is pinned the
     * result is the list size.
     */
    fun countPinned(list: CopyOnWriteArrayList<MessageInfoBean.ListDTO>): Int {
        for ((index, dto) in list.withIndex()) {
            if (dto.is_up == 0) {
                return index
            }
        }
        return list.size
    }

    interface PositionCallback {
        fun onPosition(isHas: Boolean, position: Int)
    }

    /**
     * 根据用户uid找到对应的position
     * @param uid
     */
    fun findPositionOfUser(uid: Int, list: CopyOnWriteArrayList<MessageInfoBean.ListDTO>, callBack: PositionCallback) {
        // Stops at the first matching to_uid; when none matches, the callback gets false with
        // position 0.
        for ((index, dto) in list.withIndex()) {
            if (uid == dto.to_uid) {
                callBack.onPosition(true, index)
                return
            }
        }
        callBack.onPosition(false, 0)
    }

    /**
     * 置顶对话
     * @param toUid 用户uid
     * @param flag 0:取消置顶，1:会话置顶
     * @param callBack
     */
    @SuppressLint("CheckResult")
    fun setTop(id: Int, toUid: Int, flag: Int, callBack: AnyListener) {
        // System notice conversations are reported as pinned successfully at once, with no request
        // sent.
        if (SystemMsgBean.SYSTEM_NOTICE_TYPE.listOfSystemNoticeTypes().contains(toUid)) {
            //系统消息
            callBack.result("1")
            return
        }
        NetHelper.getInstance().create(MessageApi::class.java)
            .setTop(id, toUid, flag).p(RxRequestFunction()).c(Rx.io())
            .D(SetTopCallback(callBack))
    }

    private class SetTopCallback(private val callBack: AnyListener) :
        ModelListener<BaseEntity<String>>() {
        override fun onSuccess(bean: BaseEntity<String>) {
            callBack.result(bean.code)
        }
    }

    /**
     * Holds the one open menu across calls; showItemPopMenu replaces it, and its dismiss listener
     * clears it.
     */
    @SuppressLint("StaticFieldLeak")
    private var popupWindow: MessageItemPopupWindow? = null

    /**
     * item上的点击事件处理
     */
    fun handleItemClick(
        info: MessageInfoBean.ListDTO,
        listType: Int, request: ((BaseEntity<String>) -> Unit)?,
        callBack: AnyListener,
        list: CopyOnWriteArrayList<MessageInfoBean.ListDTO>?,
        adapter: MessageAdapter?,
        context: Activity,
        position: Int,
        isUp: Boolean,
        view: View
    ) {
        when (view.id) {
            R.id.tv_top -> {
                // The new flag is the opposite of the current is_up, so the same button both pins
                // and unpins.
                setTop(info.id, info.to_uid, if (info.is_up == 1) 0 else 1, object : AnyListener {
                    override fun result(p1: Any?) {
                        if (p1 != null && p1 == "1") {
                            // The caller gets "0" for a pin change, "2" for a cleared history and
                            // "1" for a deletion.
                            callBack.result("0")
                            info.is_up = if (info.is_up == 1) 0 else 1
                            //置顶重新排序并更新
                            list?.remove(info)
                            if (info.is_up == 1) {
                                // A newly pinned row goes to the very front, ahead of the rows
                                // that were pinned earlier.
                                list?.add(0, info)
                                notifyAdapter(adapter)
                            } else {
                                // An unpinned row is placed again on a worker thread, and
                                // insertAndRefresh sends the adapter refresh back to the UI
                                // thread.
                                Thread { insertAndRefresh(list, context, info, adapter) }.start()
                            }
                        }
                    }
                })
            }
            R.id.tv_clear -> {
                clearMessages(info.id, info.to_uid, object : AnyListener {
                    override fun result(p1: Any?) {
                        if (p1 != null && p1 == "1") {
                            // The chat history is cleared locally in the IM SDK only after the
                            // server confirms, so the two stay in step.
                            V2TIMManager.getMessageManager().clearC2CHistoryMessage(
                                info.to_uid.toString(),
                                object : V2TIMCallback {
                                    override fun onSuccess() {
                                        callBack.result("2")
                                        //清除记录就要去清除最后一条消息的内容
                                        info.msg_content = ""
                                        info.unread_num = 0
                                        // When isUp is true, adapter positions are one ahead of
                                        // list indexes, so the list index is position minus 1. The
                                        // adapter is still told about the unshifted position, and
                                        // payload 3 allows a partial rebind.
                                        val index = if (isUp) position - 1 else position
                                        list?.set(index, info)
                                        adapter?.notifyItemChanged(position, 3)
                                    }

                                    // A failed local clear is ignored; the server clear has
                                    // already gone through.
                                    override fun onError(code: Int, desc: String) {

                                    }
                                })

                        }
                    }
                })
            }
            R.id.tv_delete -> {
                deleteConversation(info.id, info.to_uid, object : AnyListener {
                    override fun result(p1: Any?) {
                        if (p1 != null && p1 == "1") {
                            callBack.result("1")
                            list?.remove(info)
                            // The same isUp offset is passed to refreshUnreadState as the start
                            // index, 1 or 0.
                            adapter?.notifyItemRemoved(position)
                            val index = if (isUp) 1 else 0
                            MessageFragment.refreshUnreadState(list, adapter, index)
                        }
                    }
                })
            }
            R.id.tv_read_all -> markAllRead(listType, 1, info.id, request)
            // Clearing all first marks everything read (type 1). Type 2 is sent only after that
            // returns "1", and the result of the second call goes to request.
            R.id.tv_clear_all -> markAllRead(listType, 1, info.id) {
                if (it.code == "1") {
                    markAllRead(listType, 2, info.id, request)
                } else {
                    Commom.toast(it.msg)
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    fun showItemPopMenu(
        listType: Int,
        isUp: Boolean,
        isBlock: Boolean,
        context: Activity,
        position: Int,
        info: MessageInfoBean.ListDTO,
        list: CopyOnWriteArrayList<MessageInfoBean.ListDTO>?,
        adapter: MessageAdapter?,
        view: View,
        callBack: AnyListener,
        request: ((BaseEntity<String>) -> Unit)?
    ) {
        // Only one menu can be open, so a visible one is closed before a new one is built.
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow!!.dismiss()
            popupWindow = null
        }

        // 获取view在屏幕中的位置
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // 计算y坐标 (减去一半view的高度)
        val y = location[1] - view.height / 2

        popupWindow = MessageItemPopupWindow(
            context,
            view,
            info.is_up == 1,
            view.x.toInt(),
            y, isBlock
        ) { view ->
            handleItemClick(
                info,
                listType,
                request,
                callBack,
                list,
                adapter,
                context,
                position,
                isUp,
                view
            )
        }
        // Clearing the field on dismiss keeps the menu from being held after it closes.
        popupWindow?.setOnDismissListener { popupWindow = null }
    }

    /**
     * Runs off the main thread. The CopyOnWriteArrayList lets this search and insert proceed while
     * other code iterates the list.
     */
    private fun insertAndRefresh(
        list: CopyOnWriteArrayList<MessageInfoBean.ListDTO>?,
        activity: Activity,
        info: MessageInfoBean.ListDTO,
        adapter: MessageAdapter?
    ) {
        list?.let {
            val insertIndex = findInsertPosition(info, it)
            it.add(insertIndex, info)
        }
        activity.runOnUiThread { notifyAdapter(adapter) }
    }

    private fun notifyAdapter(adapter: MessageAdapter?) {
        // A full refresh is used because the row moved and every position after it shifted.
        adapter?.notifyDataSetChanged()
    }


    /**
     * 界面跳转
     */
    fun openChat(context: Activity, conversationInfo: MessageInfoBean.ListDTO) {
        // Logs an analytics event before the chat screen opens.
        BuryingPointManager.basePoint("u_Message_dialog_page_Source", 1, "3")
        val info = ChatInfo()
        // Builds a one-to-one chat keyed by the peer's uid as a string. Only sex is copied into
        // the user bean.
        info.type = 1
        info.groupType = ""
        info.id = conversationInfo.to_uid.toString()
        info.chatName = conversationInfo.nickname
        conversationInfo.let {
            val infoBean = UserInfoBean()
            infoBean.sex = it.sex
            info.mUserInfoBean = infoBean
        }
        val bundle = Bundle()
        bundle.putSerializable("chatInfo", info)
        // Starts the chat screen for a result with request code 11 and slide-in and slide-out
        // animations. The ChatInfo travels under the key "chatInfo".
        ActivityUtils.startActivityForResult(
            bundle,
            context,
            ChatActivity::class.java,
            11,
            com.evtevex.utils.R.anim.slide_right_in_2,
            com.evtevex.utils.R.anim.slide_left_out_2
        )
    }
}

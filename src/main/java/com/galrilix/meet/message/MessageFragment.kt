/*
 * Keeps one CopyOnWriteArrayList of conversations that the adapter, the long-press menu and
 * refresh all share. refresh replaces its contents with the answer of
 * MessageModel.fetchMessageInfo and redraws every row. Menu actions change rows in place and
 * report back through refreshUnreadState or the listener passed to the menu. The unread total goes
 * to the static unreadTotal LiveData: it is set directly after a fetch and posted after menu
 * changes. The IM listener is added in onViewCreated and removed in onDestroyView, so new messages
 * reload the list only while the view exists. A HeaderWrapper chosen per app variant is handed the
 * adapter and this fragment.
 */
package com.galrilix.meet.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtevex.utils.bean.MessageInfoBean
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.manager.RouterManager
import com.galrilix.meet.message.header_wrapper.ConversationTopWrapper
import com.galrilix.meet.message.header_wrapper.HeaderWrapper
import com.galrilix.meet.message.header_wrapper.ImHeaderWrapper_For
import com.garsaren.citymet.R
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.meet_tim.uikit.TUIKit
import com.tencent.qcloud.meet_tim.uikit.base.IMEventListener
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The conversation list of the message tab (from the backend, MessageModel), refreshed when the
 * tab shows and whenever a chat message arrives. A tap opens the chat, a long press the item
 * menu (pin, clear, delete, mark all read). Above the list sits the app variant's header.
 */
class MessageFragment : Fragment(), View.OnClickListener {

    /**
     * unreadTotal sits in the companion, so one LiveData serves every instance and outlives any
     * fragment view.
     */
    companion object {
        const val LIST_CHAT = 1
        private const val ARG_LIST_TYPE = "listType"

        /** The total unread count of the list, for the tab's badge. */
        @JvmField
        val unreadTotal = MutableLiveData<Int>()

        /**
         * The list type travels in the arguments, so it survives recreation. onViewCreated reads
         * it back and uses LIST_CHAT when it is absent.
         */
        @JvmStatic
        fun newInstance(listType: Int = LIST_CHAT): MessageFragment {
            val fragment = MessageFragment()
            fragment.arguments = Bundle().apply { putInt(ARG_LIST_TYPE, listType) }
            return fragment
        }

        /** After rows changed in place: redraws the rows from index and recounts the unread total. */
        @JvmStatic
        fun refreshUnreadState(
            list: CopyOnWriteArrayList<MessageInfoBean.ListDTO>?,
            adapter: MessageAdapter?,
            index: Int
        ) {
            // The redraw is skipped when index is at or past the end, for example after the last
            // row was removed, but the total is still recounted. Example: with 5 items and index
            // 2, positions 2 to 4 are redrawn.
            if (adapter != null && adapter.itemCount > index) {
                adapter.notifyItemRangeChanged(index, adapter.itemCount - index)
            }
            // postValue lets callers on any thread use this. A null list counts as 0.
            unreadTotal.postValue(list?.sumOf { it.unread_num } ?: 0)
        }
    }

    /**
     * The adapter holds this same instance, so any replacement of its contents must be followed by
     * a notify call on the adapter.
     */
    val list = CopyOnWriteArrayList<MessageInfoBean.ListDTO>()
    var adapter: MessageAdapter? = null
    var recyclerView: RecyclerView? = null
    private var listType = LIST_CHAT

    // the header rows (ConversationTopWrapper)
    var systemUnreadBadge: TextView? = null
    var systemLastMsg: TextView? = null
    var systemLastTime: TextView? = null
    var assistantUnreadBadge: TextView? = null
    var assistantLastMsg: TextView? = null
    var assistantLastTime: TextView? = null
    var momentUnreadBadge: TextView? = null
    var momentLastMsg: TextView? = null
    var momentLastTime: TextView? = null
    var authorView: TextView? = null

    // the "who likes me" entry (ImHeaderWrapper_For)
    private var likeLastMsg: TextView? = null
    private var likeUnread: TextView? = null
    private var likeLastTime: TextView? = null
    /**
     * The badge the header wrapper registered through setLikeUnreadView. It is null until then.
     */
    val likeUnreadView: TextView? get() = likeUnread

    fun setLikeLastMsg(view: TextView) {
        likeLastMsg = view
    }

    fun setLikeUnreadView(view: TextView) {
        likeUnread = view
    }

    fun setLikeLastTime(view: TextView) {
        likeLastTime = view
    }

    /**
     * Every new chat message reloads the whole list from the backend rather than patching one row.
     */
    private val imListener = object : IMEventListener() {
        override fun onNewMessage(msg: V2TIMMessage) {
            refresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, or without the key, the type falls back to LIST_CHAT.
        listType = arguments?.getInt(ARG_LIST_TYPE, LIST_CHAT) ?: LIST_CHAT
        val rv = view.findViewById<RecyclerView>(R.id.rv_message)
        recyclerView = rv
        rv.layoutManager = LinearLayoutManager(context)
        val messageAdapter = MessageAdapter(list)
        adapter = messageAdapter
        rv.adapter = messageAdapter
        headerWrapper().addHeader(messageAdapter, this)
        // position indexes list directly. The chat opens only while the fragment is attached to an
        // activity.
        messageAdapter.setOnItemClickListener { _, _, position ->
            activity?.let { MessageModel.openChat(it, list[position]) }
        }
        // Returning false when there is no activity leaves the long press unconsumed. Otherwise
        // true is returned after the menu is shown.
        messageAdapter.setOnItemLongClickListener { _, itemView, position ->
            val activity = activity ?: return@setOnItemLongClickListener false
            // The menu gets the adapter position, which is the data position plus
            // headerLayoutCount, along with the row's item and the shared list. Its last argument
            // reloads the list through the view's message queue.
            MessageModel.showItemPopMenu(
                listType,
                messageAdapter.hasHeaderLayout(),
                false,
                activity,
                position + messageAdapter.headerLayoutCount,
                list[position],
                list,
                messageAdapter,
                itemView,
                object : AnyListener {
                    override fun result(o: Any?) {
                        // The total is recounted from the shared list itself, the same way
                        // refreshUnreadState does.
                        unreadTotal.postValue(list.sumOf { it.unread_num })
                    }
                },
                { view.post { refresh() } }
            )
            true
        }
        TUIKit.addIMEventListener(imListener)
    }

    /** ImHeaderWrapper_For in the CITYMET and FOREGATHER variants, ConversationTopWrapper in the others. */
    private fun headerWrapper(): HeaderWrapper =
        if (AppConstants.pName() == AppConstants.MAJIA.CITYMET || AppConstants.pName() == AppConstants.MAJIA.FOREGATHER) {
            ImHeaderWrapper_For()
        } else {
            ConversationTopWrapper()
        }

    override fun onResume() {
        super.onResume()
        // Each return to the tab reloads the list, in addition to the reloads triggered by the IM
        // listener.
        refresh()
    }

    override fun onDestroyView() {
        // This pairs with the add in onViewCreated. Without it, later messages would keep starting
        // fetches whose results are then dropped, because view is null.
        TUIKit.removeIMEventListener(imListener)
        recyclerView = null
        super.onDestroyView()
    }

    /** Loads the list again from the backend. */
    fun refresh() {
        MessageModel.fetchMessageInfo(listType, object : MessageModel.ListResultCallback {
            override fun onResult(count: Int, list: ArrayList<MessageInfoBean.ListDTO>?) {
                // A null result keeps the current rows. A missing view means the view was
                // destroyed while the request ran, so nothing is touched.
                if (list == null || view == null) return
                // The outer qualifier is needed because the callback's parameter shadows the
                // field's name.
                this@MessageFragment.list.clear()
                this@MessageFragment.list.addAll(list)
                adapter?.notifyDataSetChanged()
                // The count comes from the backend, not from summing the rows. setValue is only
                // allowed on the main thread, unlike the postValue calls elsewhere.
                unreadTotal.value = count
            }
        })
    }

    /**
     * The header rows: system notices and the assistant (ChatSystemMsgActivity's types 2 and 1),
     * moments notices, families.
     */
    override fun onClick(v: View) {
        // Clicks on any other id do nothing.
        when (v.id) {
            R.id.cl_top_system -> RouterManager.openSystemMsgActivity(2)
            R.id.cl_top_assistant -> RouterManager.openSystemMsgActivity(1)
            R.id.cl_top_moments -> RouterManager.openNotifyMoments()
            R.id.cl_top_family -> RouterManager.openFamilyListActivity()
        }
    }
}

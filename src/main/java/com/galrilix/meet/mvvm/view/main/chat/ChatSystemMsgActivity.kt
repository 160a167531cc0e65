/*
 * Shows a paged list of notification messages of one kind in a pull-to-refresh list. The route
 * extra msgType picks the kind, which sets the title, each row's avatar and the type string passed
 * to ChatContactsViewModel.loadFmList. Pull-down calls onRefresh and pull-up calls onLoadMore, and
 * results come back through two LiveData fields that initObserver assigns and observes. First-page
 * results replace the adapter's rows, later pages are appended, and an empty later page ends
 * paging.
 */
package com.galrilix.meet.mvvm.view.main.chat

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galrilix.meet.R as MeetR
import com.galrilix.meet.mvvm.vm.ChatContactsViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.SystemMsgBean
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.widget.TitleMeetView

/**
 * 系统消息列表，比如系统，小秘书的聊天界面
 * 消息类型只可能是以下三种
 * 1:小秘书
 * 2:系统
 * 3:动态
 */
@Route(path = "/YFFS/CHAT_SYSTEM_MSG")
class ChatSystemMsgActivity :
    BaseVmActivity<ChatContactsViewModel>(R.layout.activity_chat_system_msg),
    OnRefreshLoadMoreListener {


    /**
     * Injected by ARouter from the route extra "type"; defaults to 1. Only 1, 2 and 3 are handled below;
     * any other value sets no avatar and no title.
     */
    @JvmField
    @Autowired(name = "type")
    var msgType: Int = 1
    /**
     * Passed to the adapter as its initial data.
     */
    private val msgList: MutableList<SystemMsgBean> = ArrayList()

    private var adapter =
        object : BaseQuickAdapter<SystemMsgBean, BaseViewHolder>(
            R.layout.item_chat_system_msg, msgList
        ) {
            // Builds one row: an avatar chosen by msgType, then one styled text built from the
            // JSON array in json_content, with each array element adding one run of text.
            override fun convert(holder: BaseViewHolder, bean: SystemMsgBean) {
                when (msgType) {
                    1 -> {
                        holder.setImageResource(
                            R.id.iv,
                            R.mipmap.avatar_conversation_assistant
                        )
                    }

                    2 -> {
                        holder.setImageResource(
                            R.id.iv,
                            R.mipmap.avatar_conversation_system
                        )
                    }

                    3 -> {
                        holder.setImageResource(
                            R.id.iv,
                            R.mipmap.img1126
                        )
                    }
                }
                val spBuilder = SpannableStringBuilder()
                // A null result leaves the text empty.
                val datas: List<SystemMsgBean.ContentData>? =
                    JSON.parseArray(bean?.json_content, SystemMsgBean.ContentData::class.java)
                if (datas != null) {
                    datas.forEach {
                        try {
                            // start and end bracket the piece about to be appended; with 10
                            // characters already built and text "abc", the spans cover 10 to 13. A
                            // null text counts as length 0.
                            val start = spBuilder.length
                            val end = (it.text?.length ?: 0) + start
                            spBuilder.append(it.text)
                            var color = "#333333"
                            // Type "1" marks a link, which is colored #DB8CFD and opens its url
                            // when tapped; every other piece keeps #333333.
                            if (it.type == "1") {
                                color = "#DB8CFD"
                                spBuilder.setSpan(
                                    object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            // Only assistant messages log the link-click event.
                                            if (msgType == 1) {
                                                BuryingPointManager
                                                    .basePoint("u_Secretary_notice_link", 0, "")
                                            }
                                            RouterManager.openUrlActivity(it.url)
                                        }
                                    },
                                    start,
                                    end,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }
                            // 颜色
                            spBuilder.setSpan(
                                ForegroundColorSpan(Color.parseColor(color)),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            // type1 "1" adds a line break after this piece, so the next piece
                            // starts on a new line.
                            if (it.type1 == "1") {
                                spBuilder.append("\r\n")
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                val tv = holder.getView<TextView>(R.id.tv)
                if (tv != null) {
                    // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                    tv.movementMethod = LinkMovementMethod.getInstance()
                    tv.setText(spBuilder)
                }
            }
        }

    /**
     * Sends refresh and load-more callbacks to this activity, attaches the adapter and sets the
     * title from msgType.
     */
    private fun setupViews() {
        findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).setOnRefreshLoadMoreListener(this)
        val rv = findViewById<RecyclerView>(R.id.rv_list)
        rv.setLayoutManager(LinearLayoutManager(this))
        rv.setAdapter(adapter)
        when (msgType) {
            1 -> {
                findViewById<TitleMeetView>(MeetR.id.tmv_title).setTitleText("小秘书")
            }

            2 -> {
                findViewById<TitleMeetView>(MeetR.id.tmv_title).setTitleText("系统通知")
            }

            3 -> {
                findViewById<TitleMeetView>(MeetR.id.tmv_title).setTitleText("动态通知")
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Same type string as onLoadMore, with the flag false instead of true.
        mViewModel!!.loadFmList(msgType.toString(), false)
    }

    override fun initData() {
        // Skips a second start while a refresh is running; otherwise it shows the loading state,
        // and autoRefresh then calls onRefresh.
        if (findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).isRefreshing) {
            return
        }
        msv?.showLoading()
        findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).autoRefresh()
    }

    override fun initObserver() {
        // New LiveData objects are assigned before observing, so the view model must post to these
        // instances; assigning others later would detach these observers.
        mViewModel!!.firstPageLiveData = MutableLiveData<List<SystemMsgBean>>()
        mViewModel!!.morePageLiveData = MutableLiveData<List<SystemMsgBean>>()
        mViewModel!!.firstPageLiveData!!.observe(this) {
            findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).finishRefresh()
            // A null list clears the rows.
            adapter.setList(it ?: emptyList())
        }
        mViewModel!!.morePageLiveData!!.observe(this) {
            // A null or empty page ends paging, and the footer shows that no more data is left.
            if (it.isNullOrEmpty()) {
                //全部加载完毕
                findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).finishLoadMoreWithNoMoreData()
            } else {
                findViewById<SmartRefreshLayout>(MeetR.id.srl_refresh).finishLoadMore()
                adapter.addData(it)
            }
        }
    }

    override fun initView() {
        // The assistant-notice view event is logged only for type 1, on each initView call.
        if (msgType == 1) {
            BuryingPointManager
                .basePoint("u_Secretary_notice", 0, "")
        }
        setupViews()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        mViewModel!!.loadFmList(msgType.toString(), true)
    }
}

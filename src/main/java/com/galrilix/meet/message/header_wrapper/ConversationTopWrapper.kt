/*
 * Builds the conversation-list header by inflating a layout of top rows. The rows' unread badges,
 * last-message labels and time labels are stored on the MessageFragment so it can fill them later,
 * and row clicks go to the fragment. Banner setup runs on a delayed UI-thread task, and addHeader
 * does nothing when the adapter or fragment is null.
 */
package com.galrilix.meet.message.header_wrapper

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ThreadUtils
import com.galrilix.meet.message.MessageAdapter
import com.galrilix.meet.message.MessageFragment
import com.youth.banner.Banner
import com.garsaren.citymet.R
import com.evtevex.utils.common.banner.BannerUtil

class ConversationTopWrapper : HeaderWrapper {

    /**
     * The banner is read into a non-null type, so the inflated header must contain the id banner
     * or this call fails.
     */
    private fun setupBanner(view: View) {
        val banner: Banner<Int, com.youth.banner.adapter.BannerAdapter<*, *>> = view.findViewById(R.id.banner)
        BannerUtil.addBannerObtain(banner, 3)
    }

    override fun addHeader(adapter: MessageAdapter?, fragment: MessageFragment?) {
        adapter ?: return
        fragment ?: return
        // The RecyclerView is passed only as the parent for layout parameters; with attachToRoot
        // false, adding the view is left to the adapter.
        val view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.layout_conversation_top, fragment.recyclerView, false)

        // Unlike the row containers below, these labels have no null fallback, so each id must
        // exist in the inflated layout.
        val systemUnreadTv: TextView = view.findViewById(com.evtevex.utils.R.id.tv_msg_unread_count)
        val systemLastTv: TextView = view.findViewById(R.id.tv_content)
        val systemLastTime: TextView = view.findViewById(com.evtevex.utils.R.id.tv_time)
        fragment.systemUnreadBadge = systemUnreadTv
        fragment.systemLastMsg = systemLastTv
        fragment.systemLastTime = systemLastTime


        val assistantUnreadTv: TextView = view.findViewById(com.evtevex.utils.R.id.tv_msg_unread_count1)
        val assistantLastTv: TextView = view.findViewById(com.evtevex.utils.R.id.tv_content1)
        val assistantLastTime: TextView = view.findViewById(com.evtevex.utils.R.id.tv_time1)
        fragment.assistantUnreadBadge = assistantUnreadTv
        fragment.assistantLastMsg = assistantLastTv
        fragment.assistantLastTime = assistantLastTime

        fragment.momentUnreadBadge = view.findViewById(R.id.tv_moments_unread_count)
        fragment.momentLastMsg = view.findViewById(com.evtevex.utils.R.id.tv_content_moments)
        fragment.momentLastTime = view.findViewById(com.evtevex.utils.R.id.tv_time_moments)

        fragment.authorView = view.findViewById(R.id.tv_author_unread_count)

        // Rows missing from the layout are skipped. The fragment handles all five rows, so it must
        // tell them apart by view id.
        view.findViewById<View?>(R.id.cl_top_assistant)?.setOnClickListener(fragment)
        view.findViewById<View?>(R.id.cl_top_system)?.setOnClickListener(fragment)
        view.findViewById<View?>(R.id.cl_top_moments)?.setOnClickListener(fragment)
        view.findViewById<View?>(R.id.cl_top_family)?.setOnClickListener(fragment)
        view.findViewById<View?>(R.id.cl_top_author)?.setOnClickListener(fragment)

        // Banner setup is posted to run 500 ms later on the UI thread, so setHeaderView below does
        // not wait for it.
        ThreadUtils.runOnUiThreadDelayed({ setupBanner(view) }, 500)
        adapter.setHeaderView(view)
    }
}

/*
 * Builds another conversation-list header around a single like-notice row, and returns early when
 * either argument is null. The row's text, unread and time labels reach the MessageFragment
 * through its setters. A click on the whole header either queues a coin dialog or opens the
 * like-me screen, depending on VIP status, and the included top rows pass their clicks to the
 * fragment. Banner setup is delayed 500 ms.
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
import com.evtevex.utils.bean.CoinDialogBean
import com.evtevex.utils.common.banner.BannerUtil
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.ui.setOnClickListener2

class ImHeaderWrapper_For : HeaderWrapper {

    private fun setupBanner(view: View) {
        val banner: Banner<Int, com.youth.banner.adapter.BannerAdapter<*, *>> = view.findViewById(R.id.banner)
        BannerUtil.addBannerObtain(banner, 3);
    }

    override fun addHeader(adapter: MessageAdapter?, fragment: MessageFragment?) {
        adapter ?: return
        fragment ?: return
        val view = LayoutInflater.from(fragment.context)
            .inflate(R.layout.layout_conversation_top_foregather, fragment.recyclerView, false)

        val tipTv: TextView = view.findViewById(R.id.tv_describe)
        val typeTv: TextView = view.findViewById(R.id.tv_unread)
        val timeTv : TextView = view.findViewById(com.evtevex.utils.R.id.tv_time)

        fragment.setLikeLastMsg(tipTv)
        fragment.setLikeUnreadView(typeTv)
        fragment.setLikeLastTime(timeTv)
        // For non-VIP users, a CoinDialogBean with fixed dialogType and slideType values goes to
        // DialogUtils instead of navigating.
        view.setOnClickListener2 {
            if (!CommonUtils.isVip()) {
                val coinDialogBean = CoinDialogBean()
                coinDialogBean.dialogType = 10
                coinDialogBean.slideType = 5
                DialogUtils.addCoinBean(coinDialogBean)
            } else {
                // The unread view is hidden before the like-me screen opens; the safe call skips
                // this step when the fragment has none.
                fragment.likeUnreadView?.visibility = View.GONE
                RouterManager.openLikeMeActivity()
            }
        }

        // The rows of the included layout_conversation_top go to the fragment, as in ConversationTopWrapper.
        for (row in intArrayOf(R.id.cl_top_system, R.id.cl_top_assistant, R.id.cl_top_moments, R.id.cl_top_family)) {
            // Each id is looked up as a non-null View, so the layout must contain every listed
            // row; a missing one throws here.
            view.findViewById<View>(row).setOnClickListener(fragment)
        }

        ThreadUtils.runOnUiThreadDelayed({ setupBanner(view) }, 500)
        adapter.setHeaderView(view)
    }
}

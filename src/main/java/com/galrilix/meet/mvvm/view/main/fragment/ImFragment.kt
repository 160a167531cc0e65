/*
 * Hosts three child pages in fl_message and switches between them when their titles are tapped.
 * The conversation list is put in when the view is created, and the other two are added the first
 * time their title is tapped. A switch shows the chosen child, hides the others, and colours its
 * title dark and the rest grey. setTurntableVisible may be called while no view exists; the flag
 * is kept and applied in onViewCreated.
 */
package com.galrilix.meet.mvvm.view.main.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.evtevex.utils.manager.RouterManager
import com.galrilix.meet.message.MessageFragment
import com.galrilix.meet.mvvm.view.main.chat.ImFragmentQMHome
import com.galrilix.meet.mvvm.view.main.chat.SweetheartFragment
import com.garsaren.citymet.R

/**
 * The message tab of the main screen: the conversation list (MessageFragment), the call records
 * (ImFragmentQMHome) on the second title, the sweethearts (SweetheartFragment) on the third, and
 * the turntable entry, which shows while the turntable activity is on (MainActivity asks the server).
 */
class ImFragment : Fragment() {
    private var turntableVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_im, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A child restored after a configuration change keeps its tag, so this check stops a
        // second conversation list from being put into the container.
        if (childFragmentManager.findFragmentByTag(TAG_MESSAGE) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_message, MessageFragment.newInstance(MessageFragment.LIST_CHAT), TAG_MESSAGE)
                .commitNow()
        }
        for ((tag, title) in PAGES) view.findViewById<View>(title).setOnClickListener { showPage(tag) }
        view.findViewById<View>(R.id.iv_turntable).setOnClickListener { RouterManager.openTurntable() }
        setTurntableVisible(turntableVisible)
    }

    /** Shows the page of [tag] (conversations, call records or sweethearts), the others hidden. */
    private fun showPage(tag: String) {
        val transaction = childFragmentManager.beginTransaction()
        if (childFragmentManager.findFragmentByTag(tag) == null) {
            // Any tag other than TAG_CALLS creates a SweetheartFragment. TAG_MESSAGE does not
            // reach this branch while the conversation list added in onViewCreated exists.
            transaction.add(R.id.fl_message, if (tag == TAG_CALLS) ImFragmentQMHome() else SweetheartFragment(), tag)
        }
        for ((page, title) in PAGES) {
            // A fragment added in this same transaction is not found yet and is skipped, but it
            // shows anyway once added. For example, the first tap on the calls title adds the call
            // records, hides the conversation list, and skips the sweethearts, which are not
            // there.
            childFragmentManager.findFragmentByTag(page)?.let { if (page == tag) transaction.show(it) else transaction.hide(it) }
            view?.findViewById<TextView>(title)?.setTextColor(if (page == tag) DARK else GREY)
        }
        // commitNow applies the change at once, so the next lookup by tag finds the page added
        // here.
        transaction.commitNow()
    }

    fun setTurntableVisible(visible: Boolean) {
        turntableVisible = visible
        view?.findViewById<View>(R.id.iv_turntable)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG_MESSAGE = "message"
        private const val TAG_CALLS = "calls"
        private const val TAG_LOVERS = "lovers"
        /**
         * Maps each page tag to its title view id. Its order (conversations, calls, sweethearts)
         * drives both the listener setup and the show/hide loop.
         */
        private val PAGES = mapOf(TAG_MESSAGE to R.id.tv_im_title, TAG_CALLS to R.id.tv_im_calls, TAG_LOVERS to R.id.tv_im_lovers)
        private val DARK = Color.parseColor("#1C182E")
        private val GREY = Color.parseColor("#999999")
    }
}

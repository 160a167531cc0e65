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
import com.garsaren.citymet.R

/**
 * The message tab of the main screen: the conversation list (MessageFragment), the call records
 * (ImFragmentQMHome) on the second title, and the turntable entry, which shows while the
 * turntable activity is on (MainActivity asks the server).
 */
class ImFragment : Fragment() {
    private var turntableVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_im, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentByTag(TAG_MESSAGE) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_message, MessageFragment.newInstance(MessageFragment.LIST_CHAT), TAG_MESSAGE)
                .commitNow()
        }
        view.findViewById<View>(R.id.tv_im_title).setOnClickListener { showPage(false) }
        view.findViewById<View>(R.id.tv_im_calls).setOnClickListener { showPage(true) }
        view.findViewById<View>(R.id.iv_turntable).setOnClickListener { RouterManager.openTurntable() }
        setTurntableVisible(turntableVisible)
    }

    /** Shows the call records ([calls]) or the conversations, the other page hidden. */
    private fun showPage(calls: Boolean) {
        val message = childFragmentManager.findFragmentByTag(TAG_MESSAGE) ?: return
        var records = childFragmentManager.findFragmentByTag(TAG_CALLS)
        val transaction = childFragmentManager.beginTransaction()
        if (records == null && calls) {
            records = ImFragmentQMHome()
            transaction.add(R.id.fl_message, records, TAG_CALLS)
        }
        if (calls) transaction.hide(message) else transaction.show(message)
        records?.let { if (calls) transaction.show(it) else transaction.hide(it) }
        transaction.commitNow()
        view?.findViewById<TextView>(R.id.tv_im_title)?.setTextColor(if (calls) GREY else DARK)
        view?.findViewById<TextView>(R.id.tv_im_calls)?.setTextColor(if (calls) DARK else GREY)
    }

    fun setTurntableVisible(visible: Boolean) {
        turntableVisible = visible
        view?.findViewById<View>(R.id.iv_turntable)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG_MESSAGE = "message"
        private const val TAG_CALLS = "calls"
        private val DARK = Color.parseColor("#1C182E")
        private val GREY = Color.parseColor("#999999")
    }
}

package com.galrilix.meet.mvvm.view.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evtevex.utils.manager.RouterManager
import com.galrilix.meet.message.MessageFragment
import com.garsaren.citymet.R

/**
 * The message tab of the main screen: the conversation list (MessageFragment) and the turntable
 * entry, which shows while the turntable activity is on (MainActivity asks the server).
 */
class ImFragment : Fragment() {
    private var turntableVisible = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_im, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (childFragmentManager.findFragmentById(R.id.fl_message) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_message, MessageFragment.newInstance(MessageFragment.LIST_CHAT))
                .commitNow()
        }
        view.findViewById<View>(R.id.iv_turntable).setOnClickListener { RouterManager.openTurntable() }
        setTurntableVisible(turntableVisible)
    }

    fun setTurntableVisible(visible: Boolean) {
        turntableVisible = visible
        view?.findViewById<View>(R.id.iv_turntable)?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}

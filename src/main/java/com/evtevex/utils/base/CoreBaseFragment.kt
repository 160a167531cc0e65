package com.evtevex.utils.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.hwangjr.rxbus.RxBus

/**
 * Base of the app's plain fragments: the subclass gives its root view in [getBaseLayoutView]
 * and sets it up in [initBaseView]; with [isRegisteRxbus] it takes RxBus events while it lives.
 */
abstract class CoreBaseFragment : Fragment() {

    protected abstract fun getBaseLayoutView(): View

    protected open fun initBaseView(rootView: View) {}

    protected open fun isRegisteRxbus(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = getBaseLayoutView()
        (root.parent as? ViewGroup)?.removeView(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isRegisteRxbus()) RxBus.get().register(this)
        initBaseView(view)
    }

    override fun onDestroyView() {
        if (isRegisteRxbus()) RxBus.get().unregister(this)
        super.onDestroyView()
    }
}

/*
 * Inflates its view binding lazily, once, and supplies that binding's root as the fragment's
 * layout view.
 */
package com.galrilix.meet.mvvm.view.main.user_detail

import android.view.View
import com.galrilix.meet.databinding.FragmentUserGiftListBinding
import com.evtevex.utils.base.CoreBaseFragment

class UserGiftListFragment : CoreBaseFragment() {

    private val bindingLazy by lazy {
        FragmentUserGiftListBinding.c(layoutInflater)
    }

    private fun getBinding(): FragmentUserGiftListBinding {
        return bindingLazy
    }

    override fun getBaseLayoutView(): View {
        return getBinding().root
    }

    override fun initBaseView(rootView: View) {
    }
}

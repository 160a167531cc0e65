/*
 * Replaces the view model's moment list with the fetched list, then reports success if anything
 * arrived and empty otherwise.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.bean.MomentDataBean
import com.evtevex.utils.listener.ModelNetStateListener

class MomentDataListener protected constructor() :
    ModelNetStateListener<MomentDataBean>(null, false, false) {
    /**
     * Must be assigned before onSuccess runs; reading this lateinit property earlier throws.
     */
    lateinit var viewModel: PersonalViewModel

    override fun onSuccess(t: MomentDataBean) {
        viewModel.moments.clear()
        viewModel.moments.addAll(t.list ?: emptyList())
        if (viewModel.moments.size > 0) {
            viewModel.success(true, false)
        } else {
            viewModel.loadEmpty(true, false)
        }
    }
}

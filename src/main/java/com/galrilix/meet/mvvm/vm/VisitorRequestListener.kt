/*
 * Applies one visitor response to VisitorViewModel: a refresh feeds only the refresh list,
 * otherwise list, count and member are posted, then the load state is reported and the first
 * item's id becomes the next cursor.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.bean.VisitorBean
import com.evtevex.utils.listener.ModelNetStateListener

internal class VisitorRequestListener(private val refresh: Boolean, private val viewModel: VisitorViewModel) : ModelNetStateListener<VisitorBean>(viewModel, true, true) {
    override fun onSuccess(bean: VisitorBean?) {
        if (refresh) {
            viewModel.getRefreshList()?.postValue(bean?.list ?: emptyList())
        } else {
            viewModel.getList()?.postValue(bean?.list ?: emptyList())
            viewModel.getCount()?.postValue(bean?.count)
            viewModel.getMember()?.postValue(bean?.member)
        }
        if (!refresh) {
            // Only a non-refresh with no items reports empty; a refresh always reports success.
            if ((bean?.list ?: emptyList()).isEmpty()) viewModel.loadEmpty(true, true) else viewModel.success(true, true)
        } else {
            viewModel.success(true, true)
        }
        // Falls back to the empty string when the response has no items or is null.
        viewModel.setLastId(bean?.list?.firstOrNull()?.id ?: "")
    }
}

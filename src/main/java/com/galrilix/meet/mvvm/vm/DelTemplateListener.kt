/*
 * Delete callback that, on success, shows a toast and posts templateId to viewModel.delData, so
 * viewModel must be assigned before the response arrives.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.util.Commom

class DelTemplateListener : ModelNetStateListener<TemplateBean>(null, false, false) {
    var templateId: String? = null
    lateinit var viewModel: ChatTemplateViewModel

    override fun onSuccess(t: TemplateBean) {
        Commom.toast("删除成功")
        viewModel.delData.postValue(templateId)
    }
}

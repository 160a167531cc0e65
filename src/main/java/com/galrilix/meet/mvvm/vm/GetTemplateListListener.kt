/*
 * On success, saves the first template whose is_pass is "2" to LocalSpBean, or clears LocalSpBean
 * when none passes, and then posts the whole list to viewModel.data.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.bean.LocalSpBean
import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.listener.ModelNetStateListener

/**
 * 获取背景列表
 */
class GetTemplateListListener : ModelNetStateListener<List<TemplateBean>>(null, false, false) {
    lateinit var viewModel: ChatTemplateViewModel

    override fun onSuccess(t: List<TemplateBean>) {
        if (viewModel.getFirstPassTemplateBean(t) != -1)//若有通过的模板则保存，否则清空
            LocalSpBean.saveImTemplate(t[viewModel.getFirstPassTemplateBean(t)])
        else
            LocalSpBean.clear()
        viewModel.data.postValue(t)
    }
}

/*
 * Shows the general settings layout on BaseVmActivity with CommonViewModel. initView only calls
 * setupViews, whose body is empty, as are initData and initObserver.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity

class SettingGeneralActivity :
    BaseVmActivity<CommonViewModel>(R.layout.activity_setting_general) {
    override fun initView() {
        setupViews()
    }

    override fun initData() {

    }

    override fun initObserver() {

    }

    private fun setupViews() {

    }
}

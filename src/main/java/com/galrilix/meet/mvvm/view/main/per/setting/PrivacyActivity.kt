/*
 * Privacy settings screen that inflates activity_setting_privacy with a CommonViewModel. initView
 * calls initPrivacyView, which, like initData and initObserver, has an empty body.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity

class PrivacyActivity : BaseVmActivity<CommonViewModel>(R.layout.activity_setting_privacy) {

    override fun initView() {

        initPrivacyView()

    }

    private fun initPrivacyView() {

    }




    override fun initData() {

    }

    override fun initObserver() {

    }
}

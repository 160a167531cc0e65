/*
 * Shows the activity_help layout with a TestViewModel; all three lifecycle hooks are empty, so it
 * adds no behaviour.
 */
package com.galrilix.meet.mvvm.view.main.per

import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.ui.TestViewModel

class HelpActivity : BaseVmActivity<TestViewModel>(R.layout.activity_help){


    override fun initObserver() {

    }

    override fun initData() {

    }

    override fun initView() {

    }

}

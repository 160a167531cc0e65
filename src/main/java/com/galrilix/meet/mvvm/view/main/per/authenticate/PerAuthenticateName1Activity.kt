/*
 * Intro page of the ID-card verification flow. Its button opens the upload form for a result. When
 * that form returns for any reason, this page finishes too, so the user lands back on the status
 * screen. It loads no data and observes nothing.
 */
package com.galrilix.meet.mvvm.view.main.per.authenticate

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.galrilix.meet.R.id
import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity

@Route(path = "/YFFS/PerAuthenticateName1Activity")
class PerAuthenticateName1Activity :
    BaseVmActivity<CommonViewModel>(R.layout.activity_per_authenticate_name_1) {

    override fun initView() {
        findViewById<TextView>(id.tv_btn).setOnClickListener(this::openNextStep)
    }

    override fun initData() = Unit

    override fun initObserver() = Unit

    private fun openNextStep(v: View) {
        ActivityUtils.startActivityForResult(this, PerAuthenticateName2Activity::class.java, 1)
    }

    // Close this intro page once the next step returns
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        finish()
    }
}

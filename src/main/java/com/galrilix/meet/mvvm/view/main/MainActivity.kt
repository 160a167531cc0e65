package com.galrilix.meet.mvvm.view.main

import com.alibaba.android.arouter.facade.annotation.Route
import com.evtevex.utils.base.BaseActivity
import com.garsaren.citymet.R

/** The main page that a signed-in user reaches. */
@Route(path = "/YFFS/MainActivity")
class MainActivity : BaseActivity(R.layout.activity_main) {

    override fun initView() {
        setTitleGone()
    }
}

package com.galrilix.meet.mvvm.view.main.user_detail.edit

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `PersonalDetailEditActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as PersonalDetailEditActivity
        target.userInfo = target.intent.getParcelableExtra("uInfo")
    }
}

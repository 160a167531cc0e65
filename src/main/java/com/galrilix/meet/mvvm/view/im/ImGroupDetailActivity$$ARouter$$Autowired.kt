package com.galrilix.meet.mvvm.view.im

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `ImGroupDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as ImGroupDetailActivity
        target.groupType = target.intent.getIntExtra("userType", target.groupType)
        target.groupBean = target.intent.getParcelableExtra("data") ?: target.groupBean
    }
}

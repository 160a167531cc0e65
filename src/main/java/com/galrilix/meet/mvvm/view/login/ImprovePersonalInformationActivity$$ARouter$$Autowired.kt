package com.galrilix.meet.mvvm.view.login

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `ImprovePersonalInformationActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as ImprovePersonalInformationActivity
        target.sex = target.intent.getStringExtra("manDefaultImg") ?: target.sex
    }
}

package com.galrilix.meet.mvvm.view.main.per.setting

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `InvitationCodeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as InvitationCodeActivity
        target.fromType = target.intent.getIntExtra("fromType", target.fromType)
    }
}

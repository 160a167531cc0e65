package com.galrilix.meet.mvvm.view.main.per

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `VisitorActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as VisitorActivity
        target.isUnlocked = target.intent.getBooleanExtra("isUnlocked", target.isUnlocked)
    }
}

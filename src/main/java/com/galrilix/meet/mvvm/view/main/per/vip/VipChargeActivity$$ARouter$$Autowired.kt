package com.galrilix.meet.mvvm.view.main.per.vip

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `VipChargeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as VipChargeActivity
        target.tabIndex = target.intent.getIntExtra("tabIndex", target.tabIndex)
    }
}

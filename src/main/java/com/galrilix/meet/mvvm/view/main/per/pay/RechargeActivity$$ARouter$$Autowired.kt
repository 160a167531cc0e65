package com.galrilix.meet.mvvm.view.main.per.pay

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `RechargeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as RechargeActivity
        target.resultCode = target.intent.getIntExtra("result_code", target.resultCode)
        target.sourceType = target.intent.getIntExtra("pageType", target.sourceType)
    }
}

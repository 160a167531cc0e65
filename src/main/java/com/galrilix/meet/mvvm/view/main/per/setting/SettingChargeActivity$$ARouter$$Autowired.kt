package com.galrilix.meet.mvvm.view.main.per.setting

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `SettingChargeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as SettingChargeActivity
        target.resultCode = target.intent.getIntExtra("result_code", target.resultCode)
        target.user = target.intent.getParcelableExtra("user") ?: target.user
        target.chargeList = target.intent.getParcelableExtra("chargeList") ?: target.chargeList
    }
}

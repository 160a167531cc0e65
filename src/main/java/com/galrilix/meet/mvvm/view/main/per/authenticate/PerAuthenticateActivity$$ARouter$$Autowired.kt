package com.galrilix.meet.mvvm.view.main.per.authenticate

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `PerAuthenticateActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as PerAuthenticateActivity
        target.needAuthHint = target.intent.getBooleanExtra("showToast", target.needAuthHint)
    }
}

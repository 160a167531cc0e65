package com.galrilix.meet.mvvm.view.main.moments

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the page's @Autowired fields from its route extras (what arouter-compiler generates); the
 * route (RouterManager.openPiazzaDynamicSendActivity) sends the result code as "result_code".
 */
class `MomentSendActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as MomentSendActivity
        target.resultCode = target.intent.getIntExtra("result_code", target.resultCode)
    }
}

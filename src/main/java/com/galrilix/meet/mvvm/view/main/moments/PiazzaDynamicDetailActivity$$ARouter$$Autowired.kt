package com.galrilix.meet.mvvm.view.main.moments

import com.alibaba.android.arouter.facade.template.ISyringe
import com.evtevex.utils.bean.MomentsBean

/**
 * Fills the page's @Autowired fields from its route extras (what arouter-compiler generates); the
 * route (RouterManager.openPiazzaDynamicDetailActivity) sends the moment as "moments" and the
 * result code as "result_code".
 */
class `PiazzaDynamicDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as PiazzaDynamicDetailActivity
        target.moment = target.intent.getParcelableExtra<MomentsBean>("moments") ?: target.moment
        target.resultCode = target.intent.getIntExtra("result_code", target.resultCode)
    }
}

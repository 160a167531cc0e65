package com.galrilix.meet.mvvm.view.im

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `ImGroupApplyListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as ImGroupApplyListActivity
        target.familyId = target.intent.getStringExtra("id") ?: target.familyId
        target.listType = target.intent.getIntExtra("type", target.listType)
    }
}

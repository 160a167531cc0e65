package com.galrilix.meet.mvvm.view.main.per.voicesign

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `VoiceSignActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as VoiceSignActivity
        target.userInfo = target.intent.getParcelableExtra("userInfoBean")
    }
}

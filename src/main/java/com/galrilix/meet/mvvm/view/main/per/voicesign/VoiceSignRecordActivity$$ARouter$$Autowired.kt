package com.galrilix.meet.mvvm.view.main.per.voicesign

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `VoiceSignRecordActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as VoiceSignRecordActivity
        target.userInfo = target.intent.getParcelableExtra("userInfoBean")
        target.bgImageUrl = target.intent.getStringExtra("bgUrl") ?: target.bgImageUrl
        target.scriptText = target.intent.getStringExtra("script") ?: target.scriptText
    }
}

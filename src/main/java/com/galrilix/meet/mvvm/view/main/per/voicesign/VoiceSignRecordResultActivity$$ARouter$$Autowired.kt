package com.galrilix.meet.mvvm.view.main.per.voicesign

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `VoiceSignRecordResultActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as VoiceSignRecordResultActivity
        target.userInfoBean = target.intent.getParcelableExtra("userInfoBean")
        target.bgImageUrl = target.intent.getStringExtra("bgUrl") ?: target.bgImageUrl
        target.videoPath = target.intent.getStringExtra("path") ?: target.videoPath
    }
}

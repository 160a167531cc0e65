package com.galrilix.meet.mvvm.view.main.chat

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `ChatSystemMsgActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as ChatSystemMsgActivity
        target.msgType = target.intent.getIntExtra("type", target.msgType)
    }
}

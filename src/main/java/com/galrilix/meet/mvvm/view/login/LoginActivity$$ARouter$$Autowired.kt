package com.galrilix.meet.mvvm.view.login

import com.alibaba.android.arouter.facade.template.ISyringe
import com.evtevex.utils.bean.UserWechatLogin

/** Fills the page's @Autowired fields from its route extras, under their annotated names (what arouter-compiler generates). */
class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as LoginActivity
        target.needInit = target.intent.getBooleanExtra("beInitIm", target.needInit)
        target.wechatLogin = target.intent.getSerializableExtra("userWechatLogin") as UserWechatLogin? ?: target.wechatLogin
        target.fromWechat = target.intent.getBooleanExtra("isWxLogin", target.fromWechat)
    }
}

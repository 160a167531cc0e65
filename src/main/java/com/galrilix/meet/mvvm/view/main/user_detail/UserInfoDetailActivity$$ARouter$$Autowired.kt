package com.galrilix.meet.mvvm.view.main.user_detail

import com.alibaba.android.arouter.facade.template.ISyringe
import com.evtevex.utils.bean.UserInfoBean

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `UserInfoDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as UserInfoDetailActivity
        target.userInfo = target.intent.getParcelableExtra<UserInfoBean>("userInfoBean") ?: target.userInfo
        target.userId = target.intent.getStringExtra("userId") ?: target.userId
    }
}

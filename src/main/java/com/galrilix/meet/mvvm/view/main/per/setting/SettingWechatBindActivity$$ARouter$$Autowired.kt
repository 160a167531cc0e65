package com.galrilix.meet.mvvm.view.main.per.setting

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the page's @Autowired fields from its route extras (what arouter-compiler generates). */
class `SettingWechatBindActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(`object`: Any) {
        val target = `object` as SettingWechatBindActivity
        target.setResultOnBind = target.intent.getBooleanExtra("setResultOnBind", target.setResultOnBind)
        target.isEditMode = target.intent.getBooleanExtra("isEditMode", target.isEditMode)
    }
}

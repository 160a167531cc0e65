/*
 * Copies intent extras into a QuickMating10Activity when ARouter injection runs: inject casts the
 * target, then reads speedType, headPortrait and isSmallWindow from that activity's intent.
 */
package com.galrilix.meet.mvvm.view.main.quickmating

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `QuickMating10Activity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target: QuickMating10Activity = `object` as QuickMating10Activity
        // A missing int or boolean extra keeps the field's current value, while a missing
        // headPortrait extra sets the field to null.
        target.speedType = target.intent.getIntExtra("speedType", target.speedType)
        target.headPortrait = target.intent.getStringExtra("headPortrait")
        target.isSmallWindow = target.intent.getBooleanExtra("isSmallWindow", target.isSmallWindow)
    }
}

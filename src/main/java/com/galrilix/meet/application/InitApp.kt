package com.galrilix.meet.application

import android.app.Application
import com.evtevex.utils.exception.CrashCustom
import com.evtevex.utils.inter.AnyListener2
import com.galrilix.meet.utils.OaidHelper

/** What may only start after the user has agreed to the privacy policy. */
object InitApp {

    @JvmStatic
    fun initAfterAgree(app: Application) {
        // The device id (OAID) that the request headers carry.
        OaidHelper.fetchOaid(app, object : AnyListener2<String> {
            override fun result(obj: String?) {}
        })
        // Crashes are recorded, for the error-log upload that a shake on the About page sends.
        CrashCustom.initCrashHandler()
        // The IM kit, which a signed-in user's start (splash → TIMHelper.login) logs in through.
        ImInitializer.init(app, null)
    }
}

package com.galrilix.meet.application

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.manager.RouterManager

/**
 * The app's Application: sets up what needs no consent (utilities, routes), and the rest through
 * [InitApp.initAfterAgree] once the privacy policy has been agreed to.
 */
class MeetApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        Utils.init(this)
        RouteTables.register()
        RouterManager.initRouter(this)
        if (SPUtils.getInstance().getBoolean("key_agree", false)) {
            InitApp.initAfterAgree(this)
        }
    }

    companion object {
        private lateinit var app: MeetApplication

        @JvmStatic
        fun instance(): MeetApplication = app

        @JvmStatic
        fun getInstance(): MeetApplication = app

        @JvmStatic
        fun getApp(): MeetApplication = app

        @JvmStatic
        fun getContext(): Context = app

        @JvmStatic
        fun getAppContext(): Context = app

        @JvmStatic
        fun appContext(): Context = app

        @JvmStatic
        fun logTag(): String = "MeetApplication"
    }
}

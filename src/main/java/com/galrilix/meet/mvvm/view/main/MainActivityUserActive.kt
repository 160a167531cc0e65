package com.galrilix.meet.mvvm.view.main

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.galrilix.meet.application.MeetApplication

/** When a page of the app last resumed (ms): the user-active report calls the user active within 5 minutes. */
val MeetApplication.userActiveTime: Long
    get() = UserActiveTracker.resumedAt

/** Whether no page of the app is on screen (the app is in the background). */
val MeetApplication.userActiveBack: Boolean
    get() = UserActiveTracker.started == 0

/** Follows the app's pages for the user-active reports; MainActivity starts it. */
internal object UserActiveTracker : Application.ActivityLifecycleCallbacks {
    var resumedAt = System.currentTimeMillis()
    var started = 0
    private var registered = false

    fun register(app: Application, current: Activity) {
        if (registered) return
        registered = true
        started = 1
        resumedAt = System.currentTimeMillis()
        app.registerActivityLifecycleCallbacks(this)
        if (current.isFinishing) started = 0
    }

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityResumed(activity: Activity) {
        resumedAt = System.currentTimeMillis()
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0) started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

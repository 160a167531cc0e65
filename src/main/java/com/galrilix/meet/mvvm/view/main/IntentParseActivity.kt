/*
 * Handles a launch intent before any other screen. With no scheme it hands off to SplashActivity;
 * otherwise it requires a logged-in user, reads the URI host and, for the radio host, the liveId
 * query value into a ShareDataEntity stored under "shareData" in an extras Bundle. If MainActivity
 * is the base of a running task, the bundle is routed to the main screen 300 ms later through this
 * class's own run(), unless a live voice screen is already on top, in which case the activity just
 * closes. When MainActivity is not running, the splash screen starts instead.
 */
package com.galrilix.meet.mvvm.view.main

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.TaskStackBuilder
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.galrilix.meet.mvvm.view.splash.SplashActivity
import com.garsaren.citymet.R
import com.evtevex.utils.bean.ShareDataEntity
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager

class IntentParseActivity : AppCompatActivity(), Runnable {

    private var extras: Bundle? = null
    private val shareData = ShareDataEntity()
    /**
     * Handler() binds to the Looper of the thread that creates it, here the main thread, so run()
     * executes on the UI thread.
     */
    private val handler = Handler()
    private var host: String? = null
    private var liveId: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BarUtils.setStatusBarColor(this, ColorUtils.getColor(R.color.transparent), false)
        parseIntent()
    }

    private fun parseIntent() {
        try {
            // Intents without a scheme skip URI parsing and go straight to the splash screen.
            if(intent == null || intent.scheme==null){
                this.startSplashActivity()
            }else {
                // When not logged in, login opens and this activity finishes before anything is
                // put into shareData.
                if (!UserManager.isLogin()) {
                    RouterManager.openLoginActivity(this, "", false)
                    this.finish()
                    return
                }
                val uri: Uri? = intent.data
                this.host = uri?.host
                this.parseLiveId(uri)
                this.waitForMainActivity()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            this.finish()
        }
    }

    private fun startSplashActivity() {
        val intent = Intent(this, SplashActivity::class.java)
        intent.putExtra("data", extras)
        // The splash screen's declared parent activities are placed beneath it, so Back from
        // splash follows the manifest hierarchy.
        val stackBuilder = TaskStackBuilder.create(this)
        stackBuilder.addParentStack(intent.component)
        stackBuilder.addNextIntent(intent)
        stackBuilder.startActivities()
        this.finish()
    }

    private fun parseLiveId(uri: Uri?) {
        if (StringUtils.equals(this.host, LIVE_RADIO_HOST_TYPE)) {
             val liveId = uri?.getQueryParameter("liveId")
            this.liveId = liveId


            if (!StringUtils.e(liveId)) {
                // A liveId such as "123" becomes 123L; a value like "abc" throws from toLong() and
                // is caught in parseIntent.
                this.shareData.liveId = liveId?.toLong() ?: 0L
            }
        }
    }

    private fun waitForMainActivity() {
        if(this.extras == null){
            // Created here if missing, so the share data always has a bundle to travel in.
            this.extras = Bundle()
        }
        val bundle: Bundle? = this.extras
        bundle?.putSerializable("shareData",this.shareData)
        if (this.isActivityRunning(this, MainActivity::class.java)) {
            // With a live voice screen already in front, the link is not delivered again.
            if (this.isLivePlayerActivityOnTop()) {
                this.finish()
                return
            }
            // After 300 ms, run() on this activity calls openMainRoute.
            this.handler.postDelayed(this, 300)
        } else {
            this.startSplashActivity()
        }
    }

    private fun isLivePlayerActivityOnTop(): Boolean {
        // Matches by substring on the string form of the returned value, against either live
        // activity name.
        return com.blankj.utilcode.util.a.k().toString().contains(LIVE_PLAYER_ACTIVITY)
                || com.blankj.utilcode.util.a.k().toString().contains(LIVE_SHOW_ACTIVITY)
    }

    override fun run() {
        this.openMainRoute()
    }


    private fun openMainRoute() {
        RouterManager.openMainActivity(this.extras)
        this.finish()
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun isActivityRunning(context: Context, `class`: Class<*>?): Boolean {
        try {
            val intent: Intent = Intent(context, `class`)
            val cmpName: ComponentName? = intent.resolveActivity(context.packageManager)
            if (cmpName != null) { // 说明系统中存在这个activity
                val am = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                val taskInfoList = am.getRunningTasks(10)
                for (taskInfo in taskInfoList) {
                    if (taskInfo.baseActivity == cmpName) { // 说明它已经启动了
                        return true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    companion object {
        /**
         * URI host that marks a radio link carrying a liveId query value.
         */
        private const val LIVE_RADIO_HOST_TYPE = "radio"
        private const val LIVE_PLAYER_ACTIVITY = "LivePeopleVoicePlayerActivity"
        private const val LIVE_SHOW_ACTIVITY = "LivePeoPleVoiceActivity"
    }
}

/*
 * Decides where the app goes at launch, showing the privacy dialog, the login page or the
 * logged-in home flow. onCreate records a start event and runs LaunchPreparer.prepare, whose
 * callback calls checkLaunch. checkLaunch picks a jump type from the login state, and scheduleJump
 * runs checkJump through TaskScheduler after a short delay. If the privacy agreement is still
 * missing, the dialog returns through onActivityResult with request code 100, which re-runs
 * preparation and schedules the login jump. CheckJumpListener keeps a jump type in the activity
 * and later calls skipToShanyanLogin, which needs loginHelper to have been created by checkJump
 * first.
 */
package com.galrilix.meet.mvvm.view.splash

import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import authui.AuthPageManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.tencent.qcloud.meet_tim.TIMHelper
import com.galrilix.meet.application.InitApp
import com.galrilix.meet.widget.ActivityDialogSplash
import com.garsaren.citymet.R
import com.evtevex.mvvm.view.BaseActivity
import com.evtevex.utils.bean.User
import com.evtevex.utils.bean.UserLogin
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.constant.MC
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.inter.AnyListener
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.model.CommonUtils
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.FNetUtils
import com.evtevex.utils.util.L
import executor.TaskScheduler
import java.util.concurrent.TimeUnit
import launch.LaunchPreparer
import shanyan.ShanyanLoginHelper

@Route(path = "/YFFS/SplashActivity")
class SplashActivity : BaseActivity() {
    /**
     * 0表示跳登录页面,1表示直接进入首页
     */
    private var jumpType = 0 //0进登陆页  1去首页

    /**
     * Created lazily in checkJump when the flag is 0. delayedJump dereferences it with !!, so that
     * branch must run before it.
     */
    private var loginHelper: ShanyanLoginHelper? = null

    /**
     * Filled in m() from the launching intent and passed to TIMHelper.login on the logged-in path.
     */
    private var extras: Bundle? = null


    override fun p(): Int {
        return R.layout.activity_splash
    }

    override fun z() {
        ImmersionBar.with(this).K(com.evtevex.utils.R.color.colorPrimary).C()
    }

    override fun y(): Boolean {
        return false
    }

    override fun x(): Boolean {
        return true
    }

    override fun D(): Boolean {
        return false
    }

    /**
     * For example, a logged-in user schedules checkJump(1, ...) after 10 ms, and a logged-out user
     * schedules checkJump(0, ...).
     */
    private fun jumpByLoginState() {
        if (UserManager.isLogin()) {
            scheduleJump(1)
        } else {
            scheduleJump(0)
        }
    }

    private fun scheduleJump(jumpType: Int, delayMs: Long = 10) {
        // The lambda captures this activity, so checkJump can still run after the activity has
        // been finished.
        TaskScheduler.getInstance().schedule({ checkJump(jumpType, this) }, delayMs, TimeUnit.MILLISECONDS)
    }

    override fun m() {
        if (intent != null) {
            extras = intent.extras
        }
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 100 matches the request code used when checkJump opens ActivityDialogSplash.
        if (requestCode == 100) { //同意隐私政策
            // If key_agree is still false after the dialog returns, the user did not agree, so the
            // splash closes without initializing anything.
            if (!SPUtils.getInstance().getBoolean("key_agree", false)) {
                finish()
                return
            }
            // Initialization that depends on consent runs only once key_agree is true, and before
            // preparation runs again.
            InitApp.initAfterAgree(application)
            LaunchPreparer.prepare(this, object : AnyListener2<Int> {
                override fun result(is_success: Int?) {
                    // The Int result is ignored. After agreeing, the flow always takes the
                    // login-page path after 500 ms, whatever the login state.
                    scheduleJump(0, 500)
                }
            })
            return
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        L.d("aaaa-26-------")
        super.onCreate(savedInstanceState)
        L.d("aaaa-27")
        this.window.navigationBarColor = 0
        this.window.decorView.background = null
        L.m(MC.M_ACTIVITY, "${SplashActivity::class.java.name}:::onCreate()")
        BuryingPointManager.basePoint("u_app_start", 0, "")
        // This check runs only when a base URL was saved earlier and CommonUtils.isAll passes.
        // finish() does not return, so the LaunchPreparer.prepare call below still runs.
        if (SPUtils.getInstance().getBoolean("key_base_url_initialized", false) &&
            CommonUtils.isAll(this)
        ) {
            if (ApiURL.BASE_URL == ApiURL.RELEASE_URL) {
                finish()
            }
        }

        LaunchPreparer.prepare(this, object : AnyListener2<Int> {
            override fun result(is_success: Int?) {
                checkLaunch()
            }
        })
    }

    protected override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        checkLaunch()
    }

    fun checkLaunch() {
        try {
            // FLAG_ACTIVITY_BROUGHT_TO_FRONT means an existing task was brought forward, so the
            // splash closes and leaves the current stack in place.
            if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
                finish()
                return
            }
            jumpByLoginState()
        } catch (e: Exception) {
            // Any exception while reading the intent or the login state falls back to the
            // login-page path.
            scheduleJump(0)
        }
    }

    /**
     * @param jumpType How to jump
     */
    private fun skipToShanyanLogin(helper: ShanyanLoginHelper, jumpType: Int) {
        // jumpType 0表示跳登录页面,1表示直接进入首页
        if (jumpType == 1) {
            // A result equal to the string "1" only hides the auth page's loading view. Any other
            // result is cast to UserLogin and cached.
            helper.quickLogin(this, object : AnyListener {
                override fun result(o: Any?) {
                    if ("1" == o) {
                        AuthPageManager.getInstance().setLoadingVisibility(false)
                        return
                    }
                    val userInfo = UserManager.cacheUserInfo(o as UserLogin)
                    // A logged-in result fetches the full User, caches it, and then logs in to
                    // TIMHelper. Otherwise the personal info page opens and the progress dialog is
                    // dismissed.
                    if (userInfo.isLogin()) {
                        NetCommon.loginUserInfo(object : AnyListener {
                            override fun result(o: Any?) {
                                UserManager.cacheUserInfo(o as User)
                                TIMHelper.login(UserManager.getUserId(), null, true, null)
                            }
                        })
                    } else {
                        RouterManager.openImprovePersonalSexInfoActivity()
                        DialogMaker.dismissProgressDialog()
                    }
                }
            })
        } else {
            // Any jumpType other than 1 opens the login page and closes the splash.
            RouterManager.openLoginActivity(this, "", false)
            finish()
        }
    }

    companion object {

        //跳转逻辑检查
        private fun checkJump(flag: Int, activity: SplashActivity) {
            // Flags other than 0 and 1 do nothing.
            when (flag) {
                0 -> {
                    if (activity.loginHelper == null) {
                        activity.loginHelper = ShanyanLoginHelper()
                    }
                    if (!SPUtils.getInstance().getBoolean("key_agree", false)) {
                        //未同意隐私协议
                        if (ActivityUtils.isActivityAlive(activity)) {
                            activity.startActivityForResult(
                                Intent(activity, ActivityDialogSplash::class.java),
                                100
                            )
                        } else {
                            activity.finish()
                        }
                    } else {
                        FNetUtils.refreshCurIp()
                        // The base URL is requested only on the release server type and only until
                        // it has been saved once. A callback value of 2 leaves the flag unset, so
                        // the request repeats on the next launch.
                        if (AppConstants.serverType() == AppConstants.ServeType.RELEASE.pname &&
                            !SPUtils.getInstance().getBoolean(
                                "key_base_url_initialized", false
                            )
                        ) {
                            NetCommon.requestBaseUrl(object : AnyListener {
                                override fun result(o: Any?) {
                                    if (o != 2) {
                                        SPUtils.getInstance()
                                            .put("key_base_url_initialized", true)
                                        if (CommonUtils.isAll(activity) && ApiURL.BASE_URL == ApiURL.RELEASE_URL) {
                                            activity.finish()
                                            return
                                        }
                                    }

                                }
                            })
                        }
                        // The login page opens right away without waiting for requestBaseUrl, so
                        // its callback may run after this activity has finished.
                        RouterManager.openLoginActivity(activity, "", false)
                        activity.finish()
                    }
                }
                1 -> {
                    // The logged-in path hands navigation to TIMHelper.login with the saved
                    // extras, and this branch does not finish the splash.
                    TIMHelper.login(UserManager.getUserId(), activity.extras, false, null)
                }
            }
        }
    }

    //保存跳转类型后延迟跳转
    class CheckJumpListener(private val activity: SplashActivity) : AnyListener {

        override fun result(o: Any?) {
            activity.apply {
                // The listener result must be an Int, or the cast throws.
                jumpType = o as Int
                val cl = findViewById<ConstraintLayout>(com.galrilix.meet.R.id.cl)
                // View.postDelayed runs the jump on the main thread 200 ms later. This needs the
                // layout to contain R.id.cl.
                cl.postDelayed({
                    delayedJump(this)
                }, 200)
            }

        }

        private fun delayedJump(activity: SplashActivity) {
            activity.apply {
                // loginHelper!! throws unless checkJump(0, ...) has already created the helper.
                skipToShanyanLogin(loginHelper!!, jumpType)
            }
        }

    }


}

/*
 * Ends a signed-in session. The activity variant shows a progress dialog, clears stored values,
 * logs out of the IM helper, broadcasts an "ExitLogin" action and disconnects the websocket. The
 * parameterless variant also clears further keys, the due time and the upload token. It then logs
 * out of and uninitialises the IM kit and marks IM as not connected. Finally it either opens the
 * login route or stops early.
 */
package com.evtevex.utils.common

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.b0
import com.blankj.utilcode.util.d
import com.galrilix.meet.application.ImInitializer
import com.tencent.qcloud.meet_tim.TIMHelperJava
import com.tencent.qcloud.meet_tim.uikit.TUIKit
import com.evtevex.utils.bean.LocalSpBean
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileManager
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.constant.SpKeyConfig
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.net.websocket.JWebSocketHelper

object ExitLogin {
    /**
     * Ends the process at once with status 0, so none of the teardown below runs.
     */
    fun exitApp() {
        System.exit(0)
    }

    /**
     * 重新登录
     */
    fun exitLogin(activity: Activity) {
        DialogMaker.showProgressDialog(activity)
        b0.c().q("user", "")//清除用户信息

        LocalSpBean.clear()
        //退出腾讯sdk
        try {
            // Called through reflection so that any failure, including a missing method, is
            // swallowed and teardown goes on.
            TIMHelperJava::class.java.getMethod("logout").invoke(null)
        } catch (ignore: java.lang.Exception) {
        }
        val intent = Intent()
        intent.action = "ExitLogin"
        // setPackage limits which app can receive the ExitLogin broadcast.
        intent.setPackage(d.c())
        activity.sendBroadcast(intent)
        //停止websocket
        JWebSocketHelper.disconnect()
    }

    /**
     * 重新登录
     */
    fun exitLogin() {
        SpKeyConfig.putRecordDueTime(0)
        b0.c().q("sp_key_first_login", "")
        b0.c().q("user", "")//清除用户信息
        b0.c().q("sp_key_common_me_auth_show_date", "")//清除认证显示日期
        WcsUpLoadFileManager.getInstance().clearUpLoadToken()//清空用户上传凭证

        LocalSpBean.clear()
        //停止websocket
        JWebSocketHelper.disconnect()
        //退出im sdk
        try {
            TIMHelperJava::class.java.getMethod("logout").invoke(null)
        } catch (ignore: java.lang.Exception) {
        }
        //注销im
        try {
            TUIKit::class.java.getMethod("unInit").invoke(null)
        } catch (ignore: java.lang.Exception) {
        }
        ImInitializer.setConnected(false) // the next login initialises the IM kit again
        // On release servers whose IM AppId differs from the release one, this calls
        // com.blankj.utilcode.util.a.d() and returns without navigating to login.
        if (AppConstants.serverType() == AppConstants.ServeType.RELEASE.pname) {//生产环境
            if (ApiURL.getTenImAppId() != ApiURL.sdKAppIdRelease) {//IM AppId 与生产环境的不一致
                com.blankj.utilcode.util.a.d()
                return
            }
        }
        // Reached for non-release servers, or for release servers with a matching IM AppId.
        ARouter.getInstance().build("/YFFS/LoginActivity")
            .withBoolean("isShowUpdate", false).withBoolean("beInitIm", true).withString(
                "entity", ""
            ).navigation()
    }
}

package com.galrilix.meet.mvvm.view.main.per.setting

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.ToastUtils
import com.galrilix.meet.R as MeetR
import com.galrilix.meet.mvvm.vm.CommonViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.CommonResourceBean
import com.evtevex.utils.common.LogInitUtil
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.net.websocket.JWebSocketHelper
import com.evtevex.utils.uplog.LogUtils
import com.evtevex.utils.uplog.SensorManagerHelper
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.L
import com.evtevex.utils.util.update.UpdateDialog
import com.evtevex.utils.widget.ScaleImageView

class SettingAboutActivity : BaseVmActivity<CommonViewModel>(R.layout.activity_setting_about) {
    override fun initObserver() {
    }

    override fun initView() {
        LogInitUtil.switchLog(findViewById<View>(R.id.v1), findViewById<View>(R.id.v2), findViewById<View>(R.id.v3))
        setupAboutViews()
        // Kept in the field so onDestroy can stop it.
        sensorHelper = SensorManagerHelper(this);//注意，这里传递的是一个Activity
        sensorHelper?.setOnShakeListener { //注册摇一摇监听
            // Nothing is sent when g0_2.g returns true for the crash content; otherwise the
            // content is posted with type "2".
            if (!g0_2.g(LogUtils.instance.getCrashContent())) {
                //当存在崩溃日志，上传崩溃日志到服务器
                Log.d("XJJ", "奔溃日志 = " + LogUtils.instance.getCrashContent())
                NetCommon.feedbackErrorInfo("2", LogUtils.instance.getCrashContent(), object : AnyListener2<Boolean> {
                    override fun result(b: Boolean?) {
                        // b is a nullable Boolean, so both false and null keep the log, and a
                        // later shake sends it again.
                        if (b == true) {
                            ToastUtils.F("已上传日志")
                            LogUtils.instance.clearCrashContent()
                        }
                    }
                })
            }
        }
    }

    /**
     * Null until initView runs; the ?. call in onDestroy covers that case.
     */
    private var sensorHelper: SensorManagerHelper? = null

    private fun setupAboutViews() {
        findViewById<TextView>(MeetR.id.tv_version).text = "版本：v" + "1.0.0.0"
        findViewById<TextView?>(R.id.tv_copyright)?.text = CommonResourceBean.getCommonResource().copyright ?: ""

        findViewById<ScaleImageView>(MeetR.id.siv).setOnClickListener { v: View? ->
            CheckUtil.checkFastClick()
            L.d("##### 手动重连 ##### Socket重连")
            JWebSocketHelper.reconnect()
        }

        // Both protocol links open the same app/protocol/index.html page and differ only in title
        // and type, "2" for the agreement and "1" for privacy.
        findViewById<ConstraintLayout>(MeetR.id.cl_agreement).setOnClickListener { v: View? ->
            CheckUtil.checkFastClick()
            RouterManager.h5Activity(this, "app/protocol/index.html", "用户服务协议", "", 0, type = "2")
        }

        findViewById<ConstraintLayout>(MeetR.id.cl_privacy).setOnClickListener { v: View? ->
            CheckUtil.checkFastClick()
            RouterManager.h5Activity(this, "app/protocol/index.html", "隐私政策", "", 0, type = "1")
        }

        findViewById<ConstraintLayout>(MeetR.id.cl_version).setOnClickListener { v: View? ->
            CheckUtil.checkFastClick()
            UpdateDialog.checkVersion(this, object : UpdateDialog.CheckVersionResult {
                // Only the up-to-date case gives feedback; checkResult and onCheckVersion have
                // empty bodies.
                override fun checkResult() {

                }

                override fun onCheckVersion(code: Int, flag: Boolean) {

                }

                // A trailing "." is added to the toast when the WebSocket is not connected, so the
                // two states can be told apart.
                override fun isLatestVersion() {
                    var ext = ""
                    if (!JWebSocketHelper.isConnect()) {
                        ext = "."
                    }
                    Commom.toast("当前已是最新版本$ext")
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops shake detection with the screen, so the listener no longer fires.
        sensorHelper?.stop()
    }
}

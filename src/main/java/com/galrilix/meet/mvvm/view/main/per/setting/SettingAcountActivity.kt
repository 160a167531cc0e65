/*
 * Account settings screen that shows the cache size, the bound phone number and the WeChat binding
 * state, all read from the cached UserManager user in initView, and wires click handlers for
 * clearing the cache, binding WeChat, cancelling the account and logging out. Results arrive later
 * through SettingViewModel LiveData observed in initObserver, and through the RxBus tag
 * "tag_page_bind_phone" for phone binding. WeChat binding runs from bindWechat through the
 * WechatLogin callback to mViewModel.bindWechat(open_id), then to the wechatBindResult observer,
 * which marks the cached user as bound and updates the label.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.g0_2
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.hwangjr.rxbus.thread.EventThread
import com.just.agentweb.c_2
import com.shop.zhualive.lib.tools.CacheUtils
import com.galrilix.meet.R.id
import com.galrilix.meet.mvvm.vm.SettingViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.LocalSettingSp
import com.evtevex.utils.common.ExitLogin
import com.evtevex.utils.constant.MC
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.ZZUtils
import wechat.WechatLogin
import wechat.WechatLoginCallback

class SettingAcountActivity : BaseVmActivity<SettingViewModel>(R.layout.activity_setting_account) {

    /**
     * Runs on the main thread because it writes to views. When g0_2.e(phone) is true nothing
     * changes; otherwise the number is formatted with ZZUtils.mobile and the action label switches
     * to the rebind text, matching the non-empty branch of initView.
     */
    @Subscribe(tags = [Tag("tag_page_bind_phone")], thread = EventThread.MAIN_THREAD)
    fun updatePhoneNumber(phone: String?) {
        if (g0_2.e(phone)) {
            return
        }
        findViewById<TextView>(id.tv_phone_num).text = ZZUtils.mobile(phone)
        findViewById<TextView>(id.tv_msg_charge).text = "换绑"
    }

    /**
     * Opts this activity into the RxBus registration that the Subscribe handler above relies on.
     */
    override fun isRegisteRxbus(): Boolean {
        return true
    }

    override fun initObserver() {
        // Only a true value acts. The write-off flag is saved locally before ExitLogin.exitLogin,
        // so it is stored before the session ends. False or null is ignored.
        mViewModel?.successFlag?.observe(this) {
            if (it == true) {
                LocalSettingSp.saveWriteOff(true)
                Commom.toast("提交成功")
                ExitLogin.exitLogin()
            }
        }

        // 观察绑定结果
        mViewModel?.wechatBindResult?.observe(this) { ok ->
            if (ok == true) {
                Commom.toast("绑定成功")
                // Writing is_openid = 1 back to the cache matters because initView and the
                // cl_wechat_bind click both read UserManager.user; without it, the screen would
                // offer binding again.
                val user = UserManager.user
                user?.apply {
                    is_openid = 1
                }
                UserManager.cacheUserInfo(user)
                findViewById<TextView>(id.tv_wechat_state).apply {
                    text = "已绑定"
                    setTextColor(ContextCompat.getColor(this@SettingAcountActivity, com.evtevex.utils.R.color.c_858b98))
                }
            }
        }
    }

    override fun initView() {
        //缓存
        val cacheSize = CacheUtils.getTotalCacheSize(this)
        // The cache label is measured once here and refreshed only by the cl_clear click.
        findViewById<TextView>(id.tv_cache_count).text = cacheSize

        // 手机号相关逻辑
        val phone = UserManager.user?.phone ?: ""
        if (g0_2.e(phone)) {
            findViewById<TextView>(id.tv_phone_num).text = ""
            findViewById<TextView>(id.tv_msg_charge).text = "去绑定"
            findViewById<ConstraintLayout>(id.cl_msg_charge).setOnClickListener {
                SettingBindPhoneActivity.start(this, "绑定手机号", "")
            }
        } else {
            findViewById<TextView>(id.tv_phone_num).text = ZZUtils.mobile(phone)
            findViewById<TextView>(id.tv_msg_charge).text = "换绑"
            findViewById<ConstraintLayout>(id.cl_msg_charge).setOnClickListener {
                Commom.toast("修改号码功能开发中")
            }
        }

        // 微信绑定状态逻辑
        if (UserManager.user?.is_openid == 1) {
            findViewById<TextView>(id.tv_wechat_state).apply {
                text = "已绑定"
                setTextColor(ContextCompat.getColor(this@SettingAcountActivity, com.evtevex.utils.R.color.c_858b98))
            }
        } else {
            findViewById<TextView>(id.tv_wechat_state).apply {
                text = "去绑定"
                setTextColor(ContextCompat.getColor(this@SettingAcountActivity, com.evtevex.utils.R.color.btn_color_main_selector_2))
            }
        }

        initClickListeners()//点击事件
    }

    private fun initClickListeners() {
        findViewById<ConstraintLayout>(id.cl_clear).setOnClickListener {
            // Clears first and then re-measures, so the label shows what remains after clearing;
            // c_2.a(this) runs last.
            CacheUtils.clearCache(this)
            val totalCacheSize = CacheUtils.getTotalCacheSize(this)
            findViewById<TextView>(id.tv_cache_count).text = totalCacheSize;
            c_2.a(this)
        }

        findViewById<ConstraintLayout>(id.cl_wechat_bind).setOnClickListener { v ->
            val user = UserManager.user
            // A missing user or is_openid is treated as 0, so the click starts bindWechat.
            val is_openid = user?.is_openid?:0
            if (is_openid == 1) {
                Commom.toast("已绑定")
            } else {
                //去绑定，唤起微信登录，回调拿openid，传后台
                bindWechat()
            }
        }

        findViewById<TextView>(id.cl_log_off).setOnClickListener { v ->
            CheckUtil.checkFastClick()
            // In the cancellation dialog, tvAgree calls resetSuccessFlag and closes it, while
            // tvDissent only closes it. The agreement text gets a ScrollingMovementMethod so long
            // content scrolls inside the dialog.
            val show = DialogUtils.showCustomDialog(this, R.layout.fragment_login_off, true,
                { dialog, view ->
                    when (view?.id) {
                        R.id.tvAgree -> {
                            mViewModel?.resetSuccessFlag()
                            dialog?.dismiss()
                        }
                        R.id.tvDissent -> {
                            dialog?.dismiss()
                        }
                    }
                }, null, Gravity.CENTER
            )
            show?.findViewById<TextView>(R.id.tvLoginAgreementContent)
                ?.apply { movementMethod = ScrollingMovementMethod.getInstance() }

        }

        findViewById<TextView>(id.tv_logout).setOnClickListener { v ->
            CheckUtil.checkFastClick()
            // The double-bang operator throws if mViewModel is null.
            mViewModel!!.logout()
        }
    }


    //调用WechatLogin.login跳转到微信登录页面
    private fun bindWechat() {
        // The progress dialog opens before the WeChat login, which is launched from
        // FProcessUtil.getTopActivity() rather than from this activity. onCancel, onError,
        // onFinish and a blank open_id each dismiss it.
        DialogMaker.showProgressDialog(this)
        WechatLogin.login(FProcessUtil.getTopActivity(),object : WechatLoginCallback {
            override fun onCancel() {
                Commom.toast("取消绑定")
                DialogMaker.dismissProgressDialog()
            }

            override fun onFinish() {
                DialogMaker.dismissProgressDialog()
            }

            override fun onError() {
                Commom.toast("获取失败")
                DialogMaker.dismissProgressDialog()
            }

            override fun onSuccess(union_id: String?, open_id: String?, phone_num: String?, nick_name: String?) {
                L.m(MC.M_LOGIN, "微信登录：open_id: ${open_id}，\r unionId:${union_id}")
                // A null or blank open_id stops here, so mViewModel.bindWechat is never called.
                if (open_id.isNullOrBlank()) {
                    Commom.toast("登录失败_OPEN_ID_IS_NULL")
                    DialogMaker.dismissProgressDialog()
                    return
                }
                mViewModel?.bindWechat(open_id)
            }

        } )
    }

    /**
     * Nothing is loaded here; the screen state comes from UserManager in initView and from the
     * observers.
     */
    override fun initData() {
    }
}

/*
 * Shows which of two payout accounts (the wechat and alipay rows) are bound and which is the
 * default. The view model loads the list into accountList, and onDataLoaded marks each bound row
 * with tag = true, the bound label and a default badge. Click and long-press handlers read that
 * tag to choose what to do. Confirming the set-default dialog calls updateUnbindState, and the
 * chosen type comes back through unbindState, where onDefaultChanged moves the badge.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrilix.meet.mvvm.view.main.per.setting.SettingAcountActivity
import com.galrilix.meet.mvvm.vm.SettingViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.BindAccountBean
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.Commom

class EarningBindActivity :
    BaseVmActivity<SettingViewModel>(R.layout.activity_earning_bind) {

    private fun onPageStarted() {
        mViewModel!!.loadBindAccounts()
    }

    /**
     * Only 1 (wechat) and 2 (alipay) change anything; null or any other value leaves both badges
     * as they are and skips refreshMYMY.
     */
    private fun onDefaultChanged(it: Int?) {
        when (it) {
            1 -> {
                findViewById<TextView>(R.id.tv_wechat_default).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_alipay_default).visibility = View.GONE
                RxBusTags.refreshMYMY(1)
            }
            2 -> {
                findViewById<TextView>(R.id.tv_wechat_default).visibility = View.GONE
                findViewById<TextView>(R.id.tv_alipay_default).visibility = View.VISIBLE
                RxBusTags.refreshMYMY(2)
            }
        }
    }

    private fun onDataLoaded(data: List<BindAccountBean.Data>) {
        // Only the first entry with types "1" is used; any later duplicates are ignored.
        val wData = data.filter {
            it.types == "1"
        }.firstOrNull()
        val wBind = if (wData == null) false else {
            // The tag set here is the bound flag that the click and long-press handlers check in
            // initView.
            findViewById<TextView>(R.id.tv_wechat_bind).tag = true
            findViewById<TextView>(R.id.tv_wechat_bind).text = "已绑定"
            // A defaults value of "1" shows the badge, and any other value, including null, hides
            // it.
            if (wData.defaults == "1") {
                findViewById<TextView>(R.id.tv_wechat_default).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_wechat_default).visibility = View.GONE
            }
            true
        }

        val aData = data.filter {
            it.types == "2"
        }.firstOrNull()
        val aBind = if (aData == null) false else {
            findViewById<TextView>(R.id.tv_alipay_bind).tag = true
            findViewById<TextView>(R.id.tv_alipay_bind).text = "已绑定"
            if (aData.defaults == "1") {
                findViewById<TextView>(R.id.tv_alipay_default).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tv_alipay_default).visibility = View.GONE
            }
            true
        }
        // With no matching entry the row goes back to "绑定" and loses its badge, so a reload that
        // drops an account resets its label.
        if (wBind == false) {
            findViewById<TextView>(R.id.tv_wechat_bind).text = "绑定"
            findViewById<TextView>(R.id.tv_wechat_default).visibility = View.GONE
        }

        if (aBind == false) {
            findViewById<TextView>(R.id.tv_alipay_bind).text = "绑定"
            findViewById<TextView>(R.id.tv_alipay_default).visibility = View.GONE
        }
    }

    override fun initObserver() {
        mViewModel!!.run {
            unbindState.observe(this@EarningBindActivity) {
                onDefaultChanged(it)
            }
        }

        mViewModel!!.run {
            accountList.observe(this@EarningBindActivity) {
                onDataLoaded(it)
            }
        }
    }

    override fun initData() {
        onPageStarted()
    }

    override fun initView() {
        findViewById<ConstraintLayout>(R.id.cl_wechat).setOnClickListener {
            val lUser = UserManager.getUser()

            // If the user is null, lUser?.is_openid is null, null == 0 is false, and the else
            // branch runs instead of the prompt.
            if (lUser?.is_openid == 0) {
                DialogUtils.showSimpleTrueDialog2(
                    this@EarningBindActivity,
                    "绑定微信登录才可提现到微信",
                    "",
                    "去绑定",
                    true, { dialog, v ->
                        if (v?.id == R.id.tv_true) {
                            startActivity(Intent(this@EarningBindActivity, SettingAcountActivity::class.java))
                        }
                        dialog?.dismiss()
                    }, null)
            } else {
                if (findViewById<TextView>(R.id.tv_wechat_bind).tag == true){
                   Commom.toast("已绑定")
                } else{
                    // Clicking a row with an openid that is not yet bound just closes this screen.
                    finish()
                }
            }
        }
        // The alipay row ignores its bound tag: a tap always opens PayBindingActivity with 1 and
        // closes this screen.
        findViewById<ConstraintLayout>(R.id.cl_alipay).setOnClickListener {
            PayBindingActivity.start(this@EarningBindActivity, 1)
            finish()
        }

        findViewById<ConstraintLayout>(R.id.cl_wechat).setOnLongClickListener {
            if (findViewById<TextView>(R.id.tv_wechat_bind).tag == true) {
                showSetDefaultDialog(1)
            } else {
                Commom.toast("未绑定")
            }
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return@setOnLongClickListener true
        }
        findViewById<ConstraintLayout>(R.id.cl_alipay).setOnLongClickListener {
            if (findViewById<TextView>(R.id.tv_alipay_bind).tag == true) {
                showSetDefaultDialog(2)
            } else {
                Commom.toast("未绑定")
            }
            return@setOnLongClickListener true
        }
    }

    /**
     * Any type other than 1 gets the alipay title, but the raw type is still what is sent to the
     * view model.
     */
    private fun showSetDefaultDialog(type:Int) {

        DialogUtils.showSimpleTrueDialog2(
            this@EarningBindActivity,
            "设置${if (type == 1) "微信" else "支付宝"}为默认提现账号？",
            "",
            "确认",
            true, { dialog, v ->
                if (v?.id == R.id.tv_true) {
                    // The badge is not changed here; it moves only when unbindState emits the new
                    // default.
                    mViewModel!!.updateUnbindState(type)

                }
                dialog?.dismiss()
            }, null)
    }


}

/*
 * Sends the trimmed name, ID number and account to WithDrawModel.payAccountBind with type "2" and
 * finishes only from the success callback. start() opens the page with startActivityForResult, so
 * the caller's onActivityResult gets the request code it passed in.
 */
package com.galrilix.meet.mvvm.view.main.per

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import com.evtevex.utils.base.BaseActivity
import com.evtevex.utils.bean.BindAccountBean
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.model.WithDrawModel
import com.evtevex.utils.util.Commom
import com.garsaren.citymet.R

/**
 * Binds the Alipay account that withdrawals are paid to (name, ID number, account). On success
 * the earnings pages reload and the caller gets RESULT_OK.
 */
class PayBindingActivity : BaseActivity(R.layout.activity_pay_binding) {

    companion object {
        @JvmStatic
        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, PayBindingActivity::class.java), requestCode)
        }
    }

    override fun initView() {
        findViewById<android.view.View>(R.id.tv_submit).setOnClickListener {
            val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
            val idNumber = findViewById<EditText>(R.id.et_id_number).text.toString().trim()
            val account = findViewById<EditText>(R.id.et_account).text.toString().trim()
            // Only a blank name or account stops the request, with a toast. An empty ID number is
            // still sent.
            if (name.isEmpty() || account.isEmpty()) {
                Commom.toast("请填写姓名和支付宝账号")
                return@setOnClickListener
            }
            WithDrawModel.payAccountBind("2", name, idNumber, account, object : ModelListenerImpl<BindAccountBean.Data>() {
                // Only onSuccess is overridden here, so when binding fails the page stays open
                // with the fields as typed.
                override fun onSuccess(t: BindAccountBean.Data?) {
                    Commom.toast("绑定成功")
                    RxBusTags.refreshMYMY(2)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
    }
}

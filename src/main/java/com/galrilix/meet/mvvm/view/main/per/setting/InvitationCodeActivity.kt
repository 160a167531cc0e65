/*
 * Screen where the user enters an invitation code. The button handler checks the text locally and
 * passes it to InvitationCodeViewModel. The screen reacts only when the view model's
 * invitationCodeResult LiveData emits: it shows a success toast, returns a result and closes.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.R as MeetR
import com.galrilix.meet.mvvm.vm.InvitationCodeViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.util.Commom

@Route(path = "/YFFS/InvitationCodeActivity")
class InvitationCodeActivity :
    BaseVmActivity<InvitationCodeViewModel>(R.layout.activity_invitation_code) {

    /**
     * ARouter fills this from the launching extras under the same key; it stays 0 when none is
     * given.
     */
    @Autowired
    @JvmField
    var fromType: Int = 0


    override fun initView() {
        initClickListeners()
    }

    private fun initClickListeners() {
        findViewById<TextView>(MeetR.id.tv_btn).setOnClickListener { view -> submitInvitationCode(view) }
    }

    private fun submitInvitationCode(view: View) {
        // Input is rejected when g0_2.e returns true for the text or the text is shorter than 6
        // characters. For example "12345" stops here and "123456" goes on.
        if (g0_2.e(findViewById<EditText>(MeetR.id.et).text) || findViewById<EditText>(MeetR.id.et).text.toString().length < 6) {
            Commom.toast("邀请码至少6位")
            return
        }
        var code = findViewById<EditText>(MeetR.id.et).text.toString()
        KeyboardUtils.c(this)
        // Nothing is handled here; the outcome arrives only through the invitationCodeResult
        // observer set up in initObserver.
        mViewModel!!.submitInvitationCode(code)

    }

    override fun initData() {

    }

    override fun initObserver() {
        // A fresh LiveData replaces whatever the view model held, so only values posted to this
        // new instance reach the observer below.
        mViewModel!!.invitationCodeResult = MutableLiveData()
        mViewModel!!.invitationCodeResult!!.observe(this) {
            if (!g0_2.e(it)) {
                Commom.toast("提交成功")
                // Returns result code 319 with an empty "data" extra before closing.
                setResult(319, Intent().putExtra("data", ""))
                finish()
            }
        }
    }
}

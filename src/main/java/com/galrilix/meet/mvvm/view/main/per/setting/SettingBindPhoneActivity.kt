/*
 * Runs the screen that binds a phone number, or changes it when the caller passes a current number
 * through start. Two text watchers enable or disable the send-code and bind buttons from the field
 * lengths. The canSendCode flag links the phone watcher to the sendCodeText observer, so the send
 * button comes back only when the view model shows the send label again and the phone field is
 * still long enough. Clicks pass the raw field text to SettingViewModel. A loginResult value that
 * passes the g0_2.e check is written into the cached user, posted to EventCenter under
 * tag_page_bind_phone, and closes the activity.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.g0_2
import com.minminaya.widget.GeneralRoundLinearLayout
import com.galrilix.meet.R
import com.galrilix.meet.application.MeetApplication
import com.galrilix.meet.mvvm.vm.SettingViewModel
import com.garsaren.citymet.R as CityR
import com.evtevex.utils.R as UtilsR
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.widget.TitleMeetView
import event.EventCenter

class SettingBindPhoneActivity :
    BaseVmActivity<SettingViewModel>(CityR.layout.activity_setting_bind_account) {

    /**
     * Becomes true once the phone field reaches 11 characters. The sendCodeText observer reads it
     * so that the end of a countdown cannot re-enable sending for a number that is too short.
     */
    private var canSendCode = false

    override fun initView() {
        // A null or empty value keeps the plain bind layout; any other value switches the screen
        // to change mode.
        val phoneNum = intent.getStringExtra("PHONE_NUM")
        val titleText = intent.getStringExtra("TITLE")
        if (!TextUtils.isEmpty(titleText)) {
            // Reads the TITLE extra a second time; the value is the same one already held in
            // titleText.
            findViewById<TitleMeetView>(R.id.tmv_title).setTitleText(intent.getStringExtra("TITLE"))
        }
        // For example, start(activity, title, null) skips this block. A number such as 13800000000
        // shows it in the current-number line and reveals the current-number code row.
        if (!TextUtils.isEmpty(phoneNum)) {
            findViewById<TextView>(R.id.tv_phone_num_show).text =
                String.format(getString(UtilsR.string.str_current_phone_num), phoneNum)
            findViewById<TextView>(R.id.tv_phone_num_show).visibility = View.VISIBLE
            findViewById<GeneralRoundLinearLayout>(R.id.cl_current_phone_code).visibility =
                View.VISIBLE
            // In change mode the phone hint and the bind button text switch to wording for a new
            // number and for confirming the change.
            findViewById<EditText>(R.id.et_phone).hint = "新手机号"
            findViewById<TextView>(R.id.cl_bind).text = "确认换绑"
        }
        // Both buttons start disabled and stay that way until the watchers below see input that is
        // long enough.
        findViewById<TextView>(R.id.tv_code).isClickable = false
        findViewById<TextView>(R.id.tv_code).isEnabled = false
        findViewById<TextView>(R.id.cl_bind).isClickable = false
        findViewById<TextView>(R.id.cl_bind).isEnabled = false
        findViewById<EditText>(R.id.et_phone).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // A length of 10 keeps sending disabled, and 11 or more enables it. A
                        // 12-character entry still passes here, although the bind check below
                        // wants exactly 11.
                        if (s.length < 11) {
                            canSendCode = false
                            findViewById<TextView>(R.id.tv_code).isClickable = false
                            findViewById<TextView>(R.id.tv_code).isEnabled = false
                        } else {
                            canSendCode = true
                            findViewById<TextView>(R.id.tv_code).isClickable = true
                            findViewById<TextView>(R.id.tv_code).isEnabled = true
                        }
                    }
                }

            }
        )
        findViewById<EditText>(R.id.et_code).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null) {
                        // The bind button needs a code of at least 4 characters and a phone of
                        // exactly 11. This check runs only when the code text changes, so editing
                        // the phone field afterwards leaves the button as it was.
                        if(s.length < 4||(findViewById<EditText>(R.id.et_phone).text.toString().length!=11)) {
                            findViewById<TextView>(R.id.cl_bind).isClickable = false
                            findViewById<TextView>(R.id.cl_bind).isEnabled = false
                        } else {
                            findViewById<TextView>(R.id.cl_bind).isClickable = true
                            findViewById<TextView>(R.id.cl_bind).isEnabled = true
                        }
                    }
                }

            }
        )

        (mViewModel as SettingViewModel).loginResult.value = ""

        bindClickListeners()
    }

    override fun initData() {

    }

    override fun initObserver() {
        mViewModel?.also {
            // The observer shows each value on the code button. While the value differs from the
            // send label, for example countdown text, the button stays disabled.
            it.sendCodeText?.observe(this) { value ->
                findViewById<TextView>(R.id.tv_code).text = value
                // The label is read from the application's resources, so the comparison only
                // matches the exact localized send text.
                if (value == MeetApplication.getInstance().resources.getString(UtilsR.string.login_code_btn_send) && canSendCode) {
                    findViewById<TextView>(R.id.tv_code).isClickable = true
                    findViewById<TextView>(R.id.tv_code).isEnabled = true
                } else {
                    findViewById<TextView>(R.id.tv_code).isClickable = false
                    findViewById<TextView>(R.id.tv_code).isEnabled = false
                }
            }
            it.loginResult?.observe(this) { value ->
                if (!g0_2.e(value)) {
                    // getUser may return null. The safe call then skips setting the phone, and
                    // cacheUserInfo receives the user exactly as returned.
                    UserManager.getUser().also { u ->
                        u?.phone = value
                        UserManager.cacheUserInfo(u)
                    }
                    // Other screens can pick up the new number from this event tag before the
                    // activity finishes.
                    EventCenter.getInstance().put("tag_page_bind_phone", value)
                    finish()
                }
            }
        }
    }

    private fun bindClickListeners() {
        // This click is routed to onCurrentCodeClick, whose body is empty.
        findViewById<TextView>(R.id.tv_current_code).setOnClickListener {
            onCurrentCodeClick(it)
        }
        findViewById<TextView>(R.id.tv_code).setOnClickListener {
            sendCode(it)
        }
        findViewById<TextView>(R.id.cl_bind).setOnClickListener {
            submitBind(it)
        }
    }

    /**
     * Sends whatever the phone field holds at click time. The watchers are what stop a short
     * number from reaching this call.
     */
    private fun sendCode(view: View) {
        (mViewModel as SettingViewModel).sendVerifyCode(
            findViewById<EditText>(R.id.et_phone).text.toString(),
        )

    }

    /**
     * Passes the phone and code text as they are; the result arrives later through the loginResult
     * observer.
     */
    private fun submitBind(view: View) {
        (mViewModel as SettingViewModel).bindPhone(
            findViewById<EditText>(R.id.et_phone).text.toString(),
            findViewById<EditText>(R.id.et_code).text.toString(),
        )
    }

    private fun onCurrentCodeClick(view: View) {}

    companion object {
        /**
         * TITLE always gets a value, and PHONE_NUM may be null, which selects the plain bind mode
         * in initView.
         */
        fun start(activity: Activity, title: String, phoneNum: String?) {
            val intent = Intent(activity, SettingBindPhoneActivity::class.java)
            intent.putExtra("TITLE", title)
            intent.putExtra("PHONE_NUM", phoneNum)
            activity.startActivity(intent)
        }
    }
}

/*
 * Shows the agreement prompt as an activity and reports the user's choice through its result code.
 * The title and body are formatted with AppConstants.appName(), and the first and last 《…》 runs in
 * the body become tinted links. Agree stores true under "key_agree" and returns RESULT_FIRST_USER.
 * Dissent returns RESULT_CANCELED.
 */
package com.galrilix.meet.widget

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.SPUtils
import com.garsaren.citymet.R
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.RouterManager

class ActivityDialogSplash : AppCompatActivity() {

    private var agreeView: TextView? = null
    private var dissentView: TextView? = null
    private var contentView: TextView? = null

    private fun onDissentClick(view: View?) {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The flag is written before finish, so it is already stored when the caller receives
     * RESULT_FIRST_USER.
     */
    private fun onAgreeClick(view: View?) {
        SPUtils.getInstance().put("key_agree", true)
        setResult(RESULT_FIRST_USER)
        finish()
    }

    //分段文字
    class UserAgreementSpan : ClickableSpan() {
        /**
         * Opens the page through RouterManager with type "2". The privacy span below differs only
         * in title and a type of "1".
         */
        override fun onClick(widget: View) {
            RouterManager.h5Activity(
                activity = null,
                url = "app/protocol/index.html",
                title = "用户服务协议",
                "",
                0,
                type = "2"
            )
        }
    }

    //分段文字
    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            RouterManager.h5Activity(
                activity = null,
                url = "app/protocol/index.html",
                title = "隐私协议",
                "",
                0,
                type = "1"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_login_agreement_frag_dg2)
        findViewById<TextView>(R.id.tvLoginAgreementTitle).text = String.format(
            getString(R.string.splash_agreement_title), AppConstants.appName()
        )
        // Clears the window background so only the layout's own drawing shows.
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        agreeView = findViewById(R.id.tvAgree)
        dissentView = findViewById(R.id.tvDissent)
        contentView = findViewById(R.id.tvLoginAgreementContent)
        //点击监听
        agreeView?.setOnClickListener {
            onAgreeClick(it)
        }
        dissentView?.setOnClickListener {
            onDissentClick(it)
        }

        val userAgreementStr = String.format(
            getString(R.string.splash_agreement), AppConstants.appName()
        )
        val userAgreementSSB = SpannableStringBuilder()
        userAgreementSSB.append(userAgreementStr)
        val uas = userAgreementStr.indexOf("《")
        val uae = userAgreementStr.indexOf("》") + 1
        val pps = userAgreementStr.lastIndexOf("《")
        val ppe = userAgreementStr.lastIndexOf("》") + 1
        // End indices add one because span ends are exclusive. For "a《X》b《Y》", uas=1 and uae=4,
        // and pps=5 and ppe=8, so each span covers its own bracket pair. With only one pair in the
        // text, both links land on the same range.
        userAgreementSSB.setSpan(UserAgreementSpan(), uas, uae, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        userAgreementSSB.setSpan(
            ForegroundColorSpan(Color.parseColor("#580EFF")),
            uas,
            uae,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        userAgreementSSB.setSpan(PrivacyPolicySpan(), pps, ppe, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        userAgreementSSB.setSpan(
            ForegroundColorSpan(Color.parseColor("#580EFF")),
            pps,
            ppe,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Taps reach the ClickableSpans only through LinkMovementMethod. Without it, the links are
        // merely coloured.
        contentView?.movementMethod = LinkMovementMethod.getInstance()
        contentView?.text = userAgreementSSB


    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Consuming the back key-up keeps the default Activity back handling from running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyUp(keyCode, event)
    }


}

/*
 * Shows a consent dialog that only its two buttons can close. onCreateView inflates the layout,
 * onViewCreated puts the app name into the title, and onActivityCreated wires the buttons.
 * onActivityCreated also turns two bracketed titles in the body into links that open a web page
 * through RouterManager. Agreeing stores true under "key_agree" in SPUtils before closing, while
 * declining closes without writing anything.
 */
package com.galrilix.meet.mvvm.view.splash

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.SPUtils
import com.garsaren.citymet.R
import com.evtevex.utils.constant.AppConstants
import com.evtevex.utils.manager.RouterManager
import kotlinx.android.synthetic.main.fragment_login_agreement_frag_dg.*

class LoginAgreementFragDg : DialogFragment() {

    companion object

    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val view1 = view.findViewById<TextView>(R.id.tvLoginAgreementTitle)
        val format = String.format(getString(R.string.splash_agreement_title), AppConstants.appName())
        view1.text = format
    }

    // Uses commitAllowingStateLoss instead of the default show, so a call after the host has saved
    // its state does not throw, though the transaction can then be lost on restore.
    override fun show(manager: FragmentManager, tag: String?) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_agreement_frag_dg, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        tvAgree.setOnClickListener(::onAgreeClick)
        tvDissent.setOnClickListener(::onDissentClick)

        // Back press and outside taps no longer dismiss it.
        isCancelable = false
        dialog?.window?.setBackgroundDrawableResource(com.evtevex.utils.R.drawable.shape_trans)


        val content = String.format(getString(R.string.splash_agreement), AppConstants.simpleName())
        val ssb = SpannableStringBuilder()
        ssb.append(content)
        // The first 《 and 》 bound the first link and the last pair bounds the second, brackets
        // included since end is one past 》: for "a《X》b《Y》" the spans are 1–4 and 5–8. A missing
        // mark gives a negative start and setSpan throws, and with a single pair both links cover
        // the same text.
        val indexYongHuBegin = content.indexOf("《", 0)
        val indexYongHuEnd = content.indexOf("》", 0) + 1
        val indexSerBegin = content.lastIndexOf("《")
        val indexSerEnd = content.lastIndexOf("》") + 1

        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouterManager.h5Activity(null, "app/protocol/index.html", "用户服务协议", "", 0, null, "2")

            }
        }, indexYongHuBegin, indexYongHuEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#580EFF")), indexYongHuBegin, indexYongHuEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouterManager.h5Activity(null, "app/protocol/index.html", "隐私协议", "", 0, null,  "1")

            }
        }, indexSerBegin, indexSerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(ForegroundColorSpan(Color.parseColor("#580EFF")), indexSerBegin, indexSerEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvLoginAgreementContent.movementMethod = LinkMovementMethod.getInstance()
        tvLoginAgreementContent.text = ssb


    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    private fun onAgreeClick(v: View) {
        SPUtils.getInstance().put("key_agree", true)
        dismiss()
    }

    private fun onDissentClick(v: View) {
        dismiss()
    }


}

/*
 * Shows a dismissable dialog with agree and dissent buttons, inflated in onCreateView and wired in
 * onActivityCreated. Agreeing writes true under "key_agree" in SPUtils, the same key
 * LoginAgreementFragDg sets, then closes. Dissenting closes without writing.
 */
package com.galrilix.meet.mvvm.view.splash

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SPUtils
import com.garsaren.citymet.R
import kotlinx.android.synthetic.main.fragment_login_off.*

class LoginOffFragDg : DialogFragment() {

    companion object

    private var dismissListener: DialogInterface.OnDismissListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login_off, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        tvAgree.setOnClickListener(::onAgreeClick)
        tvDissent.setOnClickListener(::onDissentClick)

        // Unlike LoginAgreementFragDg, a back press or outside tap can close it, which leaves
        // "key_agree" untouched.
        isCancelable = true
        dialog?.window?.setBackgroundDrawableResource(com.evtevex.utils.R.drawable.shape_trans)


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

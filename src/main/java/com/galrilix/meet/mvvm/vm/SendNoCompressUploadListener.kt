/*
 * Upload listener that comma-joins the uploaded paths, as the view model's inline listeners do,
 * and publishes them through MomentsSendViewModel.publishUploaded. viewModel is lateinit and must
 * be assigned before uploadSuccess runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.galrilix.meet.mvvm.vm

import com.blankj.utilcode.util.s_2
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.dialog.DialogMaker

class SendNoCompressUploadListener: WcsUpLoadListener {
    lateinit var viewModel: MomentsSendViewModel

    override fun isCanceled(): Boolean {
        return canceled
    }

    private var canceled: Boolean = false
    override fun uploadSuccess(
        key: String?,
        paths: ArrayList<String>,
        hash: String?
    ) {
        s_2.j("paths:" + paths)
        var stringBuilder = java.lang.StringBuilder()
        // ["a", "b"] gives "a,b" once the trailing comma is dropped; no paths gives "".
        paths.forEach {
            stringBuilder.append("$it,")
        }
        var str = ""
        if (stringBuilder.endsWith(",")) {
            val last = stringBuilder.deleteCharAt(stringBuilder.length - 1)
            str = last.toString()
            s_2.w("onSuccess: $str")
        } else {
            str = stringBuilder.toString()
        }
        MomentsSendViewModel.publishUploaded(viewModel, str)
    }

    /**
     * Marks the upload as canceled for isCanceled and closes the dialog; nothing is published.
     */
    override fun uploadFailure() {
        canceled = true
        DialogMaker.dismissProgressDialog()
    }

    override fun uploadProgress(
        index: Int,
        progress: Float,
        progressStr: String,
        total: Float,
        speed: Float
    ) {

    }
}

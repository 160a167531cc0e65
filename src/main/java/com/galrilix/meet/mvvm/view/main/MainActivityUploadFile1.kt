/*
 * Handles callbacks of a file upload started from MainActivity. Failure sets the canceled flag
 * that isCanceled reports and closes the progress dialog, and progress events are ignored. Success
 * passes the first returned URL to the activity's model only when the request code is 3000.
 */
package com.galrilix.meet.mvvm.view.main

import com.blankj.utilcode.util.s_2
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.dialog.DialogMaker

/**
 * 文件上传
 */
class MainActivityUploadFile1(
    private val requestCode: Int,
    private val activity: MainActivity
) : WcsUpLoadListener {
    private var canceled: Boolean = false
    override fun isCanceled(): Boolean {
        return canceled
    }

    override fun uploadFailure() {
        canceled = true
        DialogMaker.dismissProgressDialog()
    }

    override fun uploadProgress(
        progress: Int,
        ratio: Float,
        progressStr: String,
        total: Float,
        speed: Float
    ) {
    }

    override fun uploadSuccess(path: String, list: java.util.ArrayList<String>?, s: String?) {
        s_2.k("WcsUpLoadFileManager", list)
        // A null or empty list leaves this empty, and the empty string is still sent on.
        var imageUrl = ""
        if (list != null && list.size >= 1) {
            imageUrl = list[0]
        }
        if (requestCode == 3000) {
            activity.mModel!!.uploadImage(imageUrl)
        }

    }


}

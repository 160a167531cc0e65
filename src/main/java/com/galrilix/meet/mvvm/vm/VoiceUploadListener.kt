/*
 * Bridges a file upload to the voice signature commit: on success the first uploaded path goes
 * into the caller's map and commit runs; on failure canceled is set and
 * DialogMaker.dismissProgressDialog is called.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.dialog.DialogMaker

import java.util.ArrayList
import java.util.HashMap

class VoiceUploadListener(private val map: HashMap<String, Any>,private val viewModel: VoiceSignViewModel): WcsUpLoadListener {

    private var canceled = false

    override fun isCanceled(): Boolean = canceled

    override fun uploadFailure() {
        canceled = true
        DialogMaker.dismissProgressDialog()
    }

    override fun uploadSuccess(key: String?, paths: ArrayList<String>, token: String?) {
        // paths must hold at least one entry, or indexing throws; the caller's map is modified in
        // place.
        map["voice_signature"] = paths[0]
        viewModel.commit(map)
    }

    override fun uploadProgress(i: Int, v: Float, progressStr: String, v1: Float, v2: Float) {

    }

}

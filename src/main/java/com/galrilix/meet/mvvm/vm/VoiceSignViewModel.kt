/*
 * Keeps background music and script lists that their listeners append to and republish, and runs
 * the voice signature submission. uploadVoice uploads a file from the top activity,
 * VoiceUploadListener writes the uploaded path into the map and calls commit, and commit sends
 * that map to the model and posts the result to commitResultLiveData.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.galrilix.meet.mvvm.model.VoiceSignModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.VoiceSignBgEntitys
import com.evtevex.utils.bean.VoiceSignCommitResultEntitys
import com.evtevex.utils.bean.VoiceSignSciptEntitys
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.util.FProcessUtil

import com.hwangjr.rxbus.RxBus
import java.util.HashMap


open class VoiceSignViewModel(application: Application) : BaseViewModel<VoiceSignModel>(application) {

    private val bgmLiveData = MutableLiveData<List<VoiceSignBgEntitys>>()
    /**
     * Shared with BgmListListener, which appends to it and posts this same instance.
     */
    private val bgmList = mutableListOf<VoiceSignBgEntitys>()

    private val textLiveData = MutableLiveData<List<VoiceSignSciptEntitys>>()
    private val textList = mutableListOf<VoiceSignSciptEntitys>()

    private val commitResultLiveData = MutableLiveData<VoiceSignCommitResultEntitys>()


    fun getBgmLiveData(): MutableLiveData<List<VoiceSignBgEntitys>> = bgmLiveData
    fun getBgmList(): MutableList<VoiceSignBgEntitys> = bgmList

    fun getCommitResult(): MutableLiveData<VoiceSignCommitResultEntitys> = commitResultLiveData

    fun getTextList(): MutableList<VoiceSignSciptEntitys> = textList
    fun getTextLiveData(): MutableLiveData<List<VoiceSignSciptEntitys>> = textLiveData

    fun selectText(s: String?) {}
    fun selectMode(mode: Int) {}

    fun uploadVoice(path: String, map: HashMap<String, Any>) {
        // The map travels with the listener and gains its voice_signature entry only after the
        // upload succeeds.
        WcsUpLoadFileHelper.upload(FProcessUtil.getTopActivity(), path, VoiceUploadListener(map, this))
    }

    fun commit(map: HashMap<String, Any>) {
        // model must already be set, or the !! throws before any request is made.
        model!!.submitVoiceSign(map, object : ModelNetStateListener<VoiceSignCommitResultEntitys>(this) {
            override fun onError(e: Throwable?) {
                super.onError(e)
            }

            override fun onSuccess(t: VoiceSignCommitResultEntitys) {
                getCommitResult().postValue(t)
                // DialogMaker.dismissProgressDialog is called on success and on failure here;
                // onError and onNetError only defer to the base class.
                DialogMaker.dismissProgressDialog()
                ToastUtils.F("上传成功")
                // Subscribers registered for tag_refresh_video_page are notified after a
                // successful commit.
                RxBus.get().post("tag_refresh_video_page", "")
            }

            override fun onNetError() {
                super.onNetError()
            }

            override fun onFailed() {
                DialogMaker.dismissProgressDialog()
                ToastUtils.F("上传失败")
            }

        })
    }
}

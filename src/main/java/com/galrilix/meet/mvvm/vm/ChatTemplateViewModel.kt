/*
 * Uploads a local file with WcsUpLoadFileHelper and then registers the uploaded file as a chat
 * background template through ChatTemplateModel. Results go out through LiveData. Control runs
 * from uploadFile to the listener's uploadSuccess, then to setCoinList and model.addTemplate,
 * which ends in addData on success or in uploadState false. The data and delData fields are posted
 * by separate listener classes that hold a reference to this view model. getFirstPassTemplateBean
 * is the index helper those listeners call.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.constant.MC
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L

class ChatTemplateViewModel(application: Application) :
    BaseViewModel<ChatTemplateModel>(application) {

    //查询后的数据通知
    val data = MutableLiveData<List<TemplateBean>>()
    /**
     * Receives the bean returned by addTemplate after an upload and add both succeed.
     */
    val addData = MutableLiveData<TemplateBean>()
    /**
     * Carries the id of a deleted template and is posted by DelTemplateListener.
     */
    val delData = MutableLiveData<String>()
    /**
     * In this class it only ever receives false, from either an upload failure or an add failure;
     * success is signalled through addData instead.
     */
    val uploadState = MutableLiveData<Boolean>()

    fun uploadFile(path: String, templateId: String?) {
        L.m(MC.M_ZZ,"333333333333333333333333")
        WcsUpLoadFileHelper.upload(FProcessUtil.getTopActivity(), path, object : WcsUpLoadListener {
            // Scoped to this single upload. It flips to true on failure, so isCanceled reports
            // true from then on.
            private var canceled = false

            override fun isCanceled(): Boolean {
                return canceled
            }

            override fun uploadProgress(
                index: Int,
                percent: Float,
                item: String,
                fileSize: Float,
                totalSize: Float,
            ) {
            }

            override fun uploadFailure() {
                canceled = true
                DialogMaker.dismissProgressDialog()
                L.m(MC.M_ZZ,"5555555555555555")
                uploadState.postValue(false)
            }

            override fun uploadSuccess(token: String?, keys: ArrayList<String?>, hash: String?) {
                // Only the first returned key is passed on as the template url. The progress
                // dialog is dismissed later, by setCoinList's callbacks.
                setCoinList(templateId, keys[0])
            }
        })
    }

    /**
     * 找到第一个通过的模板
     */
    fun getFirstPassTemplateBean(t: List<TemplateBean>): Int {
        // Linear scan that returns the index of the first entry whose is_pass equals "2", or -1
        // when nothing matches or the list is empty; for example, is_pass values "1", "2", "2"
        // give 1.
        val size = t.size
        if (size > 0)
            for (i in t.indices)
                if (t[i].is_pass == "2") {
                    return i
                }
        return -1
    }

    /**
     * 新增一条背景模板
     */
    fun setCoinList(templateId: String?, url: String?) {
        // This return posts no state and leaves any progress dialog showing.
        if (g0_2.g(templateId)) return
        // Both arguments are force-unwrapped, so a null url throws here instead of reaching
        // onFailed.
        model!!.addTemplate(
            templateId!!,
            url!!,
            object : ModelNetStateListener<TemplateBean>(this, false, false) {
                override fun onSuccess(t: TemplateBean) {
                    DialogMaker.dismissProgressDialog()
                    addData.postValue(t)
                    ToastUtils.F("上传成功")
                }

                override fun onFailed() {
                    DialogMaker.dismissProgressDialog()
                    ToastUtils.F("上传失败");
                    uploadState.postValue(false)
                    L.m(MC.M_ZZ,"6666666666666666666666666")
                }
            })
    }
}

/*
 * Holds the chat template list and the add and delete results as LiveData for observers. Fetching
 * the list saves the first template with is_pass "2" locally, or clears the saved value when there
 * is none. It then starts downloads for voice templates whose files are missing. Every result is
 * published with postValue, which can be called from the network callback thread.
 */
package com.tencent.qcloud.meet_tim.chat_template

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.g0_2
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.qcloud.meet_tim.uikit.utils.TUIKitConstants
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.LocalSpBean
import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.util.Commom

import java.io.File

class ChatTemplateViewModel(application: Application) :
    BaseViewModel<ChatTemplateModel>(application), InterIMTemplate {
    var data = MutableLiveData<List<TemplateBean>>()
    var addData = MutableLiveData<TemplateBean>()
    var delData = MutableLiveData<String>()


    override fun getTemplateList() {
        model!!.requestTemplateList(object :
            ModelNetStateListener<List<TemplateBean>>(this, false, false) {
            override fun onSuccess(t: List<TemplateBean>) {
                // The first template with is_pass "2" is saved. For statuses ["1","2","2"], index
                // 1 is saved.
                if (getFirstPassTemplateBean(t) != -1) LocalSpBean.saveImTemplate(t[getFirstPassTemplateBean(t)])
                else LocalSpBean.clear()
                data.postValue(t)
                // 语音模板本地不存在时下载
                for (bean in t) {
                    if (bean != null && bean.typer == "2" && !g0_2.e(bean.voice)) {
                        // The file name is the Base64 of the voice URL, so a given URL always maps
                        // to the same file and the exists check skips repeat downloads.
                        val file = TUIKitConstants.RECORD_DOWNLOAD_DIR+String(EncodeUtils.base64Encode(bean.voice))
                        if(!File(file).exists()){
                            FileDownloader.getImpl().create(InitBean.imgAddPrefix(bean.voice)).setPath(file).d(true).H(null).start()
                        }
                    }
                }
            }
        })
    }

    /**
     * Returns the index of the first template whose is_pass is "2", or -1 for an empty list or
     * when no template matches.
     */
    fun getFirstPassTemplateBean(t: List<TemplateBean>): Int {
        val count = t.size
        if (count <= 0) {
            return -1
        }
        for (i in 0 until count) {
            if (t[i].is_pass == "2") {
                return i
            }
        }
        return -1
    }

    fun delTemplate(id: String?) {
        if (g0_2.g(id)) return
        model!!.delTemplate(id!!, object : ModelNetStateListener<TemplateBean>(this, false, false) {
            override fun onSuccess(t: TemplateBean) {
                Commom.toast("删除成功")
                // Observers receive the id that was passed in, not anything from the server
                // response, and only after the delete succeeds.
                delData.postValue(id)
            }
        })
    }

    fun setCoinList(str: String?, voice: String?) {
        if (g0_2.g(str)) return
        // Sends str and voice to addTemplate; on success the TemplateBean returned by the server
        // is posted to addData.
        model!!.addTemplate(str!!, voice!!, object : ModelNetStateListener<TemplateBean>(this, false, false) {
            override fun onSuccess(t: TemplateBean) {
                addData.postValue(t)
            }
        })
    }
}

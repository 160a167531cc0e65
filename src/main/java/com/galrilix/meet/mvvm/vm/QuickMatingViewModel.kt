/*
 * Drives quick matching by sending enter, cancel and speed-up requests to the model. Their
 * outcomes become codes on statusLiveData, and speed-up details go to speedLiveData. A successful
 * enter posts nothing, while a successful cancel posts 1. All three requests share one status
 * stream, so observers tell results apart by code alone.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.QuickMatingModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.SpeedBean
import com.evtevex.utils.listener.ModelListenerImpl
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.net.ApiException

open class QuickMatingViewModel(application: Application) :
    BaseViewModel<QuickMatingModel>(application) {

    //  状态  -1:取消匹配失败   -2:进入匹配失败  -3:接口返回-3   -5:获取加速信息失败  1:取消匹配成功
    val statusLiveData = MutableLiveData<Int>()
    val speedLiveData = MutableLiveData<SpeedBean>()

    /**
     * 进入快速匹配
     */
    fun startQuickMating(sex: Int) {
        model!!.enterQuickMating(sex, object :
            ModelNetStateListener<String>(this@QuickMatingViewModel, false, false) {
            override fun onSuccess(s: String) {
            }

            override fun onApiError(e: ApiException) {
                // The base handling runs first; then an API code of "-3" posts -3 and any other
                // API code posts -2.
                super.onApiError(e)
                if (e.code == "-3") {
                    statusLiveData.postValue(-3)
                } else {
                    statusLiveData.postValue(-2)
                }
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                // Errors that are not API errors also post -2, so observers cannot tell them apart
                // from other rejected enters.
                statusLiveData.postValue(-2)
            }


        })

    }

    //取消匹配
    fun cancelMating(sex: Int) {
        model!!.exitQuickMating(sex, object :
            ModelListenerImpl<String>() {
            override fun onSuccess(s: String) {
                statusLiveData.postValue(1)
            }

            override fun onFailed() {
                super.onFailed()
                statusLiveData.postValue(-1)
            }
        })

    }

    //加速
    fun fetchSpeed(sex: Int) {
        // A failure posts -5 to the shared status stream; speedLiveData is left unchanged.
        model!!.loadSpeed10Info(sex, object : ModelListenerImpl<SpeedBean>() {
            override fun onFailed() {
                super.onFailed()
                statusLiveData.postValue(-5)
            }

            override fun onSuccess(s: SpeedBean) {
                speedLiveData.postValue(s)
            }
        })
    }
}

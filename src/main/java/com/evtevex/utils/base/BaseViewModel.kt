/*
 * Holds a model obtained from TFactory and publishes request status to the screen through
 * LiveData. Each status method (startLoading, success, loadEmpty, netError, apiError) overwrites
 * one shared NetStateEntity with a numeric state code and two view-switching flags, then posts it
 * to mNetObserver. The error paths also re-enable touch input. disableAllClick and mFinish are
 * written with value, which LiveData allows only on the main thread. When the ViewModel is
 * cleared, clearRequest is called on the model.
 */
package com.evtevex.utils.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.evtevex.utils.bean.NetStateEntity
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.net.rx.RxDisposable
import com.evtevex.utils.util.TFactory

open class BaseViewModel<T : RxDisposable<*>>(application: Application) :
    AndroidViewModel(application) {
    /**
     * Obtained from TFactory with index 0. It is nullable, so onCleared reaches it only through a
     * safe call.
     */
    protected var model: T? = TFactory.getNewInstance(this, 0)

    @JvmField//请求结果
    var mNetObserver = MutableLiveData<NetStateEntity>()

    //实时请求状态
    private val mNetStateEntity = NetStateEntity()

    //退出
    var mFinish = MutableLiveData(false)

    /**
     * When true, BaseVmActivity consumes every touch event. It starts as false.
     */
    val disableAllClick = MutableLiveData(false)//是否可以用户交互

    /** 显示空页面  */
    fun loadEmpty(autoSwitchEmptyView: Boolean = false, autoSwitchRefreshView: Boolean = false) {
        // State codes read by BaseVmActivity: 0 network error, 1 api error, 2 success, 3 loading,
        // 4 empty.
        mNetStateEntity.state = 4
        mNetStateEntity.autoSwitchEmptyView = autoSwitchEmptyView
        mNetStateEntity.autoSwitchRefreshView = autoSwitchRefreshView
        // The same entity instance is posted every time. postValue delivers only the latest
        // pending value on the main thread, so two quick calls may surface only the second state.
        mNetObserver.postValue(mNetStateEntity)
    }

    /** 直接返回成功  */
    fun success(autoSwitchEmptyView: Boolean = false, autoSwitchRefreshView: Boolean = false) {
        mNetStateEntity.state = 2
        mNetStateEntity.autoSwitchEmptyView = autoSwitchEmptyView
        mNetStateEntity.autoSwitchRefreshView = autoSwitchRefreshView
        mNetObserver.postValue(mNetStateEntity)
    }

    /** 可用点击  */
    fun ableAllClick() {
        disableAllClick.value = false
    }

    /** 后台返回错误  */
    fun apiError(
        e: ApiException,
        autoSwitchEmptyView: Boolean,
        autoSwitchRefreshView: Boolean
    ) {
        mNetStateEntity.state = 1
        // errorMessage and errorCode are never reset by the other status methods, so they stay on
        // the entity in later states.
        mNetStateEntity.errorMessage = e.message
        mNetStateEntity.errorCode = e.code
        mNetStateEntity.autoSwitchEmptyView = autoSwitchEmptyView
        mNetStateEntity.autoSwitchRefreshView = autoSwitchRefreshView
        mNetObserver.postValue(mNetStateEntity)
        // ableAllClick sets the value directly, so apiError must be called on the main thread.
        ableAllClick()
    }

    /** 不可用所有点击  */
    fun disableAllClick() {
        disableAllClick.value = true
    }

    /**退出  */
    fun finish() {
        mFinish.value = true
    }
    /**
     * An id of 0 or below returns an empty string instead of resolving a resource.
     */
    fun getString(id: Int) = if (id > 0) getApplication<Application>().getString(id) else ""

    fun showToast(msg: String?) {
        ToastUtils.F(msg)
    }

    fun netError(autoSwitchEmptyView: Boolean, autoSwitchRefreshView: Boolean) {
        mNetStateEntity.state = 0
        mNetStateEntity.autoSwitchEmptyView = autoSwitchEmptyView
        mNetStateEntity.autoSwitchRefreshView = autoSwitchRefreshView
        mNetObserver.postValue(mNetStateEntity)
        ableAllClick()
    }

    fun startLoading(autoSwitchEmptyView: Boolean, autoSwitchRefreshView: Boolean) {
        mNetStateEntity.state = 3
        mNetStateEntity.autoSwitchEmptyView = autoSwitchEmptyView
        mNetStateEntity.autoSwitchRefreshView = autoSwitchRefreshView
        mNetObserver.postValue(mNetStateEntity)
    }

    /**
     * The model's requests are cleared before the framework's own cleanup.
     */
    override fun onCleared() {
        model?.clearRequest()
        super.onCleared()
    }


}

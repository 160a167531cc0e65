package com.galrilix.meet.mvvm.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galrilix.meet.mvvm.model.ImModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.CallRecordBean
import com.evtevex.utils.bean.HomeListBean

/**
 * Each LiveData field is created with the model, but the getters keep a nullable type, so every
 * getter's result must be used with a null-safe call.
 */
class TaskModel(application: Application) : BaseViewModel<ImModel>(application) {

    private var refreshList: MutableLiveData<List<HomeListBean.Data>>? = MutableLiveData()

    private var list: MutableLiveData<List<HomeListBean.Data>>? = MutableLiveData()

    private var refreshCallList: MutableLiveData<List<CallRecordBean>>? = MutableLiveData()

    private var callList: MutableLiveData<List<CallRecordBean>>? = MutableLiveData()

    /**
     * The page number last confirmed by a successful response, written by the list listeners.
     */
    internal var page = 0

    fun getCallList(): MutableLiveData<List<CallRecordBean>>? = callList

    fun getList(): MutableLiveData<List<HomeListBean.Data>>? = list

    fun getRefreshCallList(): MutableLiveData<List<CallRecordBean>>? = refreshCallList

    fun getRefreshList(): MutableLiveData<List<HomeListBean.Data>>? = refreshList

}

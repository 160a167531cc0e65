/*
 * Holds visitor LiveData that the caller injects through setters, and drives paged loading with a
 * lastId cursor. requestData hands the cursor to the model with a VisitorRequestListener, whose
 * success callback posts results back here and stores the first returned id through setLastId.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galrilix.meet.mvvm.model.VisitorModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.HomeListBean

 open class VisitorViewModel(application: Application) : BaseViewModel<VisitorModel>(application) {

    /**
     * Stays null until setList is called; until then the listener's null-safe posts to it are
     * skipped, and the same holds for the other three fields and their setters.
     */
    private var listLiveData: MutableLiveData<List<HomeListBean.Data>>? = null
    private var refreshListLiveData: MutableLiveData<List<HomeListBean.Data>>? = null
    private var memberLiveData: MutableLiveData<String>? = null
    private var countLiveData: MutableLiveData<String>? = null

    private var lastId: String = ""

    fun getList(): MutableLiveData<List<HomeListBean.Data>>? = listLiveData
    fun getRefreshList(): MutableLiveData<List<HomeListBean.Data>>? = refreshListLiveData
    fun getMember(): MutableLiveData<String>? = memberLiveData
    fun getCount(): MutableLiveData<String>? = countLiveData

    fun requestData(refresh: Boolean) {
        // A non-refresh call restarts from a blank cursor while a refresh reuses the stored one:
        // after a first page whose top item has id a1, requestData(true) sends a1.
        if (!refresh) lastId = ""
        model!!.loadVisitorList(lastId, VisitorRequestListener(refresh, this))
    }

    fun setLastId(lastId: String) {
        this.lastId = lastId
    }

    fun setList(listLiveData: MutableLiveData<List<HomeListBean.Data>>?) {
        this.listLiveData = listLiveData
    }

    fun setRefreshList(refreshListLiveData: MutableLiveData<List<HomeListBean.Data>>?) {
        this.refreshListLiveData = refreshListLiveData
    }

    fun setMember(memberLiveData: MutableLiveData<String>?) {
        this.memberLiveData = memberLiveData
    }

    fun setCount(countLiveData: MutableLiveData<String>?) {
        this.countLiveData = countLiveData
    }
}

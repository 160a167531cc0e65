/*
 * Takes a page of call records for TaskModel, copies pageNum into its page, reports either empty
 * or success, and posts the list to the refresh LiveData or the plain call-list LiveData by the
 * refresh flag.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.bean.CallRecordBean
import com.evtevex.utils.listener.ModelNetStateListener

import kotlin.jvm.internal.Ref

internal class TaskModelCallListener protected constructor() :
    ModelNetStateListener<ArrayList<CallRecordBean>?>(null, false, false) {
    lateinit var taskModel: TaskModel
    lateinit var pageNum: Ref.IntRef
    var refresh: Boolean = false
    var firstPage: Boolean = false
    override fun onSuccess(t: ArrayList<CallRecordBean>?) {
        // A null response is treated as an empty page, so postValue never receives null.
        var list = t ?: emptyList()
        taskModel.page = pageNum.element
        // Only a refresh with no items reports empty; an empty non-refresh page still reports
        // success.
        if (refresh && list.isEmpty()) {
            list = arrayListOf()
            taskModel.loadEmpty(firstPage, true)
        } else {
            taskModel.success(firstPage, true)
        }
        if (refresh) {
            taskModel.getRefreshCallList()?.postValue(list)
        } else {
            taskModel.getCallList()?.postValue(list)
        }
    }
}

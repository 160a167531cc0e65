/*
 * Same flow as the call-record listener but for home list items: copies pageNum into
 * TaskModel.page, reports the load state, then posts to getRefreshList or getList by the refresh
 * flag.
 */
package com.galrilix.meet.mvvm.vm

import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.listener.ModelNetStateListener

import kotlin.jvm.internal.Ref

internal class TaskModelListListener protected constructor() :
    ModelNetStateListener<ArrayList<HomeListBean.Data>?>(null, false, false) {
    lateinit var taskModel: TaskModel
    lateinit var pageNum: Ref.IntRef
    var refresh: Boolean = false
    var firstPage: Boolean = false
    override fun onSuccess(t: ArrayList<HomeListBean.Data>?) {
        // Null becomes an empty list, so observers get a list even when the response has none.
        var list = t ?: emptyList()
        taskModel.page = pageNum.element
        // Empty only counts when refreshing; otherwise success is reported even for zero items.
        if (refresh && list.isEmpty() == true) {
            list = arrayListOf()
            taskModel.loadEmpty(firstPage, true)
        } else {
            taskModel.success(firstPage, true)
        }
        if (refresh) {
            taskModel.getRefreshList()?.postValue(list)
        } else {
            taskModel.getList()?.postValue(list)
        }
    }
}

/*
 * Loads an inventory list by type, page by page, using a cursor taken from each response. A
 * refresh sends an empty cursor and posts to refreshList, while a load-more sends the stored
 * cursor and posts to loadMoreList. Both LiveData fields are null until a caller assigns them, and
 * until then results are not posted.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.InventoryModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.InventoryBean
import com.evtevex.utils.listener.ModelNetStateListener

class InventoryViewModel(application: Application) : BaseViewModel<InventoryModel>(application) {
    var refreshList: MutableLiveData<List<InventoryBean.Data>>? = null
    var loadMoreList: MutableLiveData<List<InventoryBean.Data>>? = null
    /**
     * Overwritten by every response, even an empty one, and sent on the next non-refresh call.
     */
    var cursor = ""

    fun loadList(type: Int, isRefresh: Boolean) {
        val id = if (isRefresh) "" else cursor
        // True when refreshList is unset or its list is null or empty, as on a first load. It
        // chooses the loading style passed to the listener, success and loadEmpty.
        var loadingType = true
        refreshList?.let {
            loadingType = it.value?.isEmpty() ?: true
        }
        model!!.fetchInventoryList(
            type,
            id,
            object : ModelNetStateListener<InventoryBean.D>(this, loadingType, true) {
                override fun onSuccess(t: InventoryBean.D) {
                    cursor = t.id.toString()
                    val list = t.b_list ?: emptyList()
                    // The empty state is raised only on a refresh; an empty load-more page still
                    // goes through success.
                    val data = if (isRefresh && list.isEmpty()) {
                        loadEmpty(loadingType, true)
                        ArrayList<InventoryBean.Data>()
                    } else {
                        success(loadingType, true)
                        list
                    }
                    if (isRefresh) {
                        refreshList?.postValue(data)
                    } else {
                        loadMoreList?.postValue(data)
                    }
                }
            })

    }
}

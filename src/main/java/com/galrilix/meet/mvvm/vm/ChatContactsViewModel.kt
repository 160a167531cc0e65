/*
 * Pages through system messages of a type with a cursor: lastId "0" means the first page, and each
 * success stores the response's id for the next call. First-page results go to firstPageLiveData,
 * later pages to morePageLiveData.
 */
package com.galrilix.meet.mvvm.vm

import android.annotation.SuppressLint
import android.app.Application
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.galrilix.meet.mvvm.model.SystemMsgModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.SystemDataBean
import com.evtevex.utils.bean.SystemMsgBean
import com.evtevex.utils.listener.ModelNetStateListener

class ChatContactsViewModel(application: Application) :
    BaseViewModel<SystemMsgModel>(application) {
    var firstPageLiveData: MutableLiveData<List<SystemMsgBean>>? = null
    var morePageLiveData: MutableLiveData<List<SystemMsgBean>>? = null

    var lastId = "0"

    @SuppressLint("CheckResult")
    fun loadFmList(type: String, loadMore: Boolean) {
        // A refresh resets the cursor, discarding any earlier paging position.
        if (!loadMore) {
            lastId = "0"
        }
        Log.e("TAG_XZY", "getFmList: $lastId")
        val isRefreshEmpty = firstPageLiveData?.value.isNullOrEmpty()
        model!!.loadSystemMsgList(type, lastId,
            object : ModelNetStateListener<SystemDataBean?>(this, isRefreshEmpty, true) {
                override fun onSuccess(t: SystemDataBean?) {
                    val list = t?.list ?: emptyList<SystemMsgBean>()
                    // An empty result counts as empty only on the first page; an empty later page
                    // still reports success.
                    if (lastId == "0" && list.isEmpty()) {
                        loadEmpty(isRefreshEmpty, true)
                    } else {
                        success(isRefreshEmpty, true)
                    }
                    if (lastId == "0") {
                        firstPageLiveData?.postValue(list)
                    } else {
                        morePageLiveData?.postValue(list)
                    }
                    // The id of the last item is the cursor for the next page
                    lastId = t?.id ?: "0"
                }
            })
    }
}

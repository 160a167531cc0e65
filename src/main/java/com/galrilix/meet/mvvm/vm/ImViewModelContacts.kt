/*
 * Fetches the friend list and posts it to contactList. An empty or null response reports the empty
 * state and posts an empty list.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.ImModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.listener.ModelNetStateListener

class ImViewModelContacts(application: Application) : BaseViewModel<ImModel>(application) {
    /**
     * Must be assigned by the caller, or results are dropped.
     */
    var contactList: MutableLiveData<List<HomeListBean.Data>>? = null

    fun loadContacts() {
        // The loading indicator is shown only while no contacts are displayed yet.
        val isLoading = contactList?.value.isNullOrEmpty()
        model!!.fetchFriendList(object : ModelNetStateListener<ArrayList<HomeListBean.Data>?>(this, isLoading, true) {
            override fun onSuccess(response: ArrayList<HomeListBean.Data>?) {
                var ls = response ?: emptyList()
                if (ls.isNullOrEmpty()) {
                    ls = ArrayList()
                    loadEmpty(isLoading, true)
                } else {
                    success(isLoading, true)
                }
                contactList?.postValue(ls)
            }
        })
    }
}

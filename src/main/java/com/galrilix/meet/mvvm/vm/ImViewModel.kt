/*
 * Loads paged group lists, recommended groups and a group's detail, and sends join requests. Each
 * result is posted to a nullable LiveData that the caller must assign first. The page field
 * records the last page that loaded successfully.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.mvvm.model.ImModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.util.Commom

class ImViewModel(application: Application) : BaseViewModel<ImModel>(application) {
    var refreshList: MutableLiveData<List<ImGroupBean>?>? = null
    var moreList: MutableLiveData<List<ImGroupBean>?>? = null
    var recommendGroups: MutableLiveData<List<ImGroupBean>?>? = null
    var groupDetail: MutableLiveData<ImGroupBean?>? = null

    /**
     * Updated only in onSuccess, so a failed load-more retries the same page. For example, with
     * page 2 a load-more requests 3; if that fails, page stays 2.
     */
    private var page = 1

    fun loadGroups(type: String, isRefresh: Boolean) {
        val mPage = if (isRefresh) 1 else page + 1
        Log.e("TAG_XZY", "getFmList: $mPage")
        // The loading state is shown only while no list is displayed, meaning refreshList is null
        // or its value is empty.
        val isLoading = refreshList?.value.isNullOrEmpty()
        model!!.fetchImGroupList(type, mPage.toString(), object : ModelNetStateListener<ArrayList<ImGroupBean>?>(this, isLoading, true) {
            override fun onSuccess(response: ArrayList<ImGroupBean>?) {
                page = mPage
                var beans: List<ImGroupBean>? = response ?: emptyList()
                // Only an empty refresh reports the empty state; an empty load-more still counts
                // as success and posts an empty list to moreList.
                if (isRefresh && beans.isNullOrEmpty()) {
                    beans = ArrayList()
                    loadEmpty(isLoading, true)
                } else {
                    success(isLoading, true)
                }
                if (isRefresh) {
                    refreshList?.postValue(beans)
                } else {
                    moreList?.postValue(beans)
                }
            }
        })
    }

    fun loadRecommendGroups() {
        model!!.fetchImGroupRecommendList(object : ModelNetStateListener<ArrayList<ImGroupBean>?>(this, false, false) {
            override fun onSuccess(response: ArrayList<ImGroupBean>?) {
                val beans = response ?: emptyList()
                recommendGroups?.postValue(beans)
            }
        })
    }

    fun loadGroupDetail(groupId: String?) {
        // When g0_2.g accepts groupId, a toast is shown and no request is made.
        if (g0_2.g(groupId)) {
            Commom.toast("群id空")
            return
        }
        model!!.fetchImGroupInfo(groupId!!, object : ModelNetStateListener<ImGroupBean?>(this, false, false) {
            override fun onSuccess(response: ImGroupBean?) {
                groupDetail?.postValue(response)
            }
        })
    }

    fun applyJoinGroup(groupId: String?) {
        if (g0_2.g(groupId)) {
            Commom.toast("群id空")
            return
        }
        // The success toast is all this does with the response; the returned string is not used.
        model!!.fetchImGroupMemberIds(groupId!!, object : ModelNetStateListener<String>(this, false, false) {
            override fun onSuccess(response: String) {
                Commom.toast("申请成功")
            }
        })
    }
}

/*
 * Loads the black list and removes single users from it through BlackListModel, posting results to
 * LiveData fields that start as null and are skipped until assigned.
 */
package com.galrilix.meet.mvvm.vm

import android.annotation.SuppressLint
import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.mvvm.model.BlackListModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.listener.ModelNetStateListener

open class BlackListViewModel(application: Application) :
    BaseViewModel<BlackListModel>(application) {
    /**
     * Receives the list exactly as the server returns it, which may be null.
     */
    var blackListLiveData: MutableLiveData<List<HomeListBean.Data>>? = null
    var searchKeywordLiveData: MutableLiveData<String>? = null

    /**
     * 从黑名单中移除
     */
    @SuppressLint("CheckResult")
    fun addToBlackList(userId: String?) {
        if (g0_2.e(userId)) return
        // On success the same userId is posted to searchKeywordLiveData; nothing is posted on
        // failure.
        model!!.removeFromBlackList(
            userId!!, object :
                ModelNetStateListener<String>(this, false, false) {
                override fun onSuccess(t: String) {
                    searchKeywordLiveData?.postValue(userId)
                }
            })
    }

    /**
     * 获取黑名单列表
     */
    @SuppressLint("CheckResult")
    fun loadBlackList() {
        model!!.fetchBlackList(object : ModelNetStateListener<List<HomeListBean.Data>>(
            this,
            true,
            true
        ) {
            override fun onSuccess(list: List<HomeListBean.Data>?) {
                // The list is posted before the state call and may be null; an empty or null list
                // then reports loadEmpty instead of success.
                blackListLiveData?.postValue(list)
                if (list.isNullOrEmpty()) {
                    loadEmpty(true, true)
                } else {
                    success(true, true)
                }
            }
        })
    }
}

/*
 * Pages through a list fetched by the model's fetchFollowList, posting page 1 to refreshList and
 * later pages to loadMoreList. pageIndex records the last page that loaded, so a failed load-more
 * is retried with the same page number on the next call.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.ImModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.listener.ModelNetStateListener

class ImViewModelFollow(application: Application) : BaseViewModel<ImModel>(application) {

    var refreshList: MutableLiveData<List<HomeListBean.Data>>? = null
    var loadMoreList: MutableLiveData<List<HomeListBean.Data>>? = null

    private var pageIndex = 1    //每进一页 +1

    /**
     * 获取列表
     */
    fun loadFollows(isRefresh: Boolean) {
        val pageIndex = if (isRefresh) 1 else pageIndex + 1
        Log.e("TAG_XZY", "getFmList: $pageIndex")
        //加载无数据
        var isHadData = refreshList?.value?.isEmpty()?:true
        // isHadData is true when refreshList is null, unset or empty, so nothing is shown yet; it
        // goes both to the listener and to loadEmpty or success.
        model!!.fetchFollowList(pageIndex.toString(),object :
            ModelNetStateListener<ArrayList<HomeListBean.Data>?>(this, isHadData, true) {
            override fun onSuccess(t: ArrayList<HomeListBean.Data>?) {
                this@ImViewModelFollow.pageIndex = pageIndex
                var list = t ?: emptyList()
                //加载数据为空时
                if (isRefresh && list.isNullOrEmpty()) {
                    list = ArrayList()
                    loadEmpty(isHadData,true)
                } else {
                    success(isHadData, true)
                }
                //刷新
                if (isRefresh) refreshList?.postValue(list)
                else loadMoreList?.postValue(list)
            }
        })
    }
}

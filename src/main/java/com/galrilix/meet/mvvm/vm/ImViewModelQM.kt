/*
 * Pages through call records fetched by the model's getCallList, posting a refresh to
 * refreshCallRecords and further pages to loadMoreCallRecords; posts are skipped while either is
 * null. The page number is only committed in onSuccess, so failed requests do not advance it.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.ImModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.CallRecordBean
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.listener.ModelNetStateListener

class ImViewModelQM(application: Application) : BaseViewModel<ImModel>(application) {
    val homeList: MutableLiveData<List<HomeListBean.Data>>? = null
    val homeExtraList: MutableLiveData<List<HomeListBean.Data>>? = null
    var refreshCallRecords: MutableLiveData<List<CallRecordBean>>? = null
    var loadMoreCallRecords: MutableLiveData<List<CallRecordBean>>? = null

    private var pageIndex = 1    //每进一页 +1

    /**
     * 获取列表
     */
    fun loadCallRecords(isRefresh: Boolean) {
        val pageIndex = if (isRefresh) 1 else pageIndex + 1
        Log.e("TAG_XZY", "getFmList: $pageIndex")
        //加载无数据
        var isHadData = isRefresh && (homeList?.value?.isEmpty()?:true)
        // isHadData is false for every load-more; on a refresh, homeList being null makes the ?:
        // fallback give true, so the value equals isRefresh.
        model!!.getCallList(pageIndex.toString(),object :
            ModelNetStateListener<ArrayList<CallRecordBean>?>(this, isHadData, true) {
            override fun onSuccess(t: ArrayList<CallRecordBean>?) {
                this@ImViewModelQM.pageIndex = pageIndex
                var list = t ?: emptyList()
                //加载数据为空时
                if (isRefresh && list.isNullOrEmpty()) {
                    // A refresh that returns null or no items posts a new empty list and calls
                    // loadEmpty instead of success.
                    list = ArrayList()
                    loadEmpty(isHadData,true)
                } else {
                    success(isHadData, true)
                }
                //刷新
                if (isRefresh) refreshCallRecords?.postValue(list)
                else loadMoreCallRecords?.postValue(list)
            }
        })

    }
}

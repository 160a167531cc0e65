/*
 * Greets a user and pages through a list fetched by the model's fetchFansList. sendGreeting
 * returns early unless UserManager.isWomanRealName() holds and the uid passes
 * CheckUtil.checkEmpty, and posts the uid to lastUid once the call succeeds. loadFans picks the
 * page, commits pageIndex only in onSuccess, and posts to refreshList or loadMoreList, which stay
 * null until assigned from outside.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.ImModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil

class ImViewModelFans(application: Application) : BaseViewModel<ImModel>(application) {

    var refreshList: MutableLiveData<List<HomeListBean.Data>>? = null
    var loadMoreList: MutableLiveData<List<HomeListBean.Data>>? = null
    val lastUid = MutableLiveData<String>()

    fun sendGreeting(uid: String?) {
        if(!UserManager.isWomanRealName()){
            return
        }
        if (CheckUtil.checkEmpty(uid, "uid空")) return


        model!!.callWithId(uid!!,object :ModelNetStateListener<String>(this){
            override fun onSuccess(t: String) {
                lastUid.postValue(uid)
            }
        })
    }

    private var pageIndex = 1    //每进一页 +1

    /**
     * 获取列表
     */
    fun loadFans(isRefresh: Boolean) {
        // Example: after pages 1 and 2 have loaded, a refresh requests 1 and a load-more requests
        // 3; a failed request leaves the field as it was, so the next load-more asks for the same
        // page.
        val pageIndex = if (isRefresh) 1 else pageIndex + 1
        Log.e("TAG_XZY", "getFmList: $pageIndex")
        //加载无数据
        var isHadData = refreshList?.value?.isEmpty()?:true
        model!!.fetchFansList(pageIndex.toString(),object :
            ModelNetStateListener<ArrayList<HomeListBean.Data>?>(this, isHadData, true) {
            override fun onSuccess(t: ArrayList<HomeListBean.Data>?) {
                this@ImViewModelFans.pageIndex = pageIndex
                var list = t ?: emptyList()
                //加载数据为空时
                if (isRefresh && list.isNullOrEmpty()) {
                    // Only a refresh with no items takes the empty path; an empty load-more still
                    // reports success.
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

/*
 * Pages through the received-gift list for a tid and splits the results between photoList for a
 * refresh and morePhotoList for the next page. It also sends label and detail edits to MeModel.
 * pageIndex is shared across calls: a refresh resets it to 1, a load-more raises it before the
 * request and lowers it again if that request fails.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.g0_2
import com.galrilix.meet.mvvm.model.MeModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.IDNameBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.gift.bean.GiftCategoryEntity
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.util.Commom

class PersonalDetailViewModel(application: Application) : BaseViewModel<MeModel>(
    application
) {

    val photoList = MutableLiveData<List<GiftCategoryEntity.GiftEntity>>()
    val morePhotoList = MutableLiveData<List<GiftCategoryEntity.GiftEntity>>()
    val userInfoData = MutableLiveData<UserInfoBean>()

    /**
     * Pages start at 1. For example, a refresh followed by two load-mores gives 3, and if the
     * second load-more fails the value goes back to 2.
     */
    var pageIndex: Int = 1

    fun requestPhotoList(tid: String?, isRefresh: Boolean) {
        // The early return happens before pageIndex changes, so a rejected call skips no page, and
        // tid!! below relies on it.
        if (g0_2.e(tid)) {
            Commom.toast("tid空")
            return
        }

        if (isRefresh) {
            pageIndex = 1
        } else {
            pageIndex++
        }
        // The emptiness is read from photoList, which holds only refresh results, because
        // load-more pages are never merged into it.
        val list = (photoList.value ?: arrayListOf())
        val isListEmpty = list.isEmpty()
        model!!.getReceivedGiftList2(pageIndex.toString(), tid!!, object : ModelNetStateListener<List<GiftCategoryEntity.GiftEntity>?>(this) {

            override fun onFailed() {
                //请求失败，页码复原
                if (!isRefresh) {
                    pageIndex--
                }
            }

            override fun onSuccess(t: List<GiftCategoryEntity.GiftEntity>?) {
                var items = t ?: listOf()
                // Only a refresh that returns no items calls loadEmpty. An empty load-more still
                // calls success.
                if (isRefresh && items.isEmpty()) {
                    items = ArrayList()
                    loadEmpty(isListEmpty, true)
                } else {
                    this@PersonalDetailViewModel.success(isListEmpty, true)
                }
                if (isRefresh) {
                    photoList.postValue(items)
                } else {
                    // morePhotoList carries only the new page, so its observer must append it.
                    morePhotoList.postValue(items)
                }
            }
        })
    }

    fun updateLabels(tag: List<IDNameBean>) {
        model!!.updateTags(tag, object : ModelNetStateListener<UserInfoBean>(this) {

            override fun onSuccess(t: UserInfoBean) {
            }
        })
    }

    fun updateUserInfo(map: Map<String, String>) {
        model!!.editMeDetail(map, object : ModelNetStateListener<UserInfoBean>(this) {

            override fun onSuccess(t: UserInfoBean) {
                // It uses setValue, so the callback has to run on the main thread.
                userInfoData.value = t
            }
        })
    }

}

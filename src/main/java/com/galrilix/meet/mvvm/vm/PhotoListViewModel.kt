/*
 * Keeps a local copy of the photos in step with the server. A fetch replaces the whole list, and a
 * delete removes one entry. Both report through updateResult with codes that observers must
 * decode. Values are posted, so observers see them after the list has already changed.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.MeModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.util.CheckUtil

class PhotoListViewModel(application: Application) : BaseViewModel<MeModel>(application) {
    /**
     * 删除并且刷新
     */
    fun deletePhoto(id: String) {
        if (CheckUtil.checkEmpty(id, "id空")) return

        model!!.deleteMePhoto(id, object :
            ModelNetStateListener<String>(this@PhotoListViewModel) {
            override fun onSuccess(s: String) {
                //寻找对应位置
                val i = photos.indexOfFirst { it.id == id }
                if (i >= 0) {
                    photos.removeAt(i)
                    //刷新
                    updateResult.postValue(i)
                    dataChanged = true
                }
            }
        })
    }

    /**
     * 获取照片列表
     */
    fun getPhotosLoader() {
        model!!.getMePhotoList(object :
            ModelNetStateListener<List<PhotoBean>>(this@PhotoListViewModel) {
            override fun onSuccess(s: List<PhotoBean>) {
                photos.clear()
                photos.addAll(s)
                //更新数据
                if (photos.size > 0)
                    // -1 means a non-empty list was loaded and -2 an empty one, so they never
                    // clash with the non-negative positions posted by deletes.
                    updateResult.postValue(-1)
                else
                    updateResult.postValue(-2)
            }
        })
    }

    val photos = ArrayList<PhotoBean>()
    val updateResult = MutableLiveData<Int>()
    /**
     * Set by any successful delete and never cleared in this class.
     */
    var dataChanged: Boolean = false
}

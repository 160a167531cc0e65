/*
 * Feeds the home screen: each method sends one request through the shared MainModel and turns the
 * callback into a LiveData update, an RxBusTags broadcast or a dismissed progress dialog. The
 * three LiveData fields start null and are written only through safe calls, so a screen must
 * assign them before loading or the results are dropped.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.MainModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.constant.RxBusTags
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelListener
import com.evtevex.utils.listener.ModelNetStateListener

class MainViewModel(application: Application) : BaseViewModel<MainModel>(application) {

    var homeList: MutableLiveData<List<HomeListBean.Data>>? = null
    var imageUrl: MutableLiveData<String>? = null
    var idsList: MutableLiveData<List<Int>>? = null


    fun loadHomeList() {
        model!!.getFastRecommendList("", object : ModelListener<HomeListBean.D>() {
            override fun onSuccess(result: HomeListBean.D) {
                // A null userlist becomes an empty list, and an empty result posts nothing, so
                // homeList and idsList keep whatever they held before.
                val list: List<HomeListBean.Data> = result.userlist ?: emptyList()
                if (list.isNotEmpty()) {
                    homeList?.postValue(list)
                    idsList?.postValue(result.idsArray)
                }
            }
        })
    }

    fun submitIsNoChoice(is_no: String) {
        model!!.getMaleAvatarGuidance(is_no, object :
            ModelNetStateListener<String>(this@MainViewModel) {
            override fun onSuccess(result: String) {
                DialogMaker.dismissProgressDialog()
            }

            override fun onFailed() {
                DialogMaker.dismissProgressDialog()
            }
        })
    }

    fun loadRecommendByIds(ids: String) {
        model!!.getOneKeyAccost(ids, object :
            ModelNetStateListener<ArrayList<HomeListBean.Data>>(this@MainViewModel, true) {
            override fun onSuccess(bean: ArrayList<HomeListBean.Data>?) {
                // The recommendations go out through RxBusTags rather than LiveData, so any screen
                // listening for that refresh receives them, not only this ViewModel's observers.
                RxBusTags.freshHomeRecommendUI(bean as ArrayList<HomeListBean.Data?>?)
            }
        })
    }

    fun uploadImage(image: String) {
        model!!.editPhoto(image, "1", object :

            ModelNetStateListener<String>(this@MainViewModel) {
            override fun onSuccess(result: String) {
                // setValue updates synchronously and must run on the main thread, unlike the
                // postValue calls elsewhere; for image "a/b.jpg" the URL becomes the resource
                // prefix plus "/a/b.jpg".
                imageUrl?.setValue(InitBean.resourcePrefix() + "/" + image)
                DialogMaker.dismissProgressDialog()
            }

            override fun onFailed() {
                DialogMaker.dismissProgressDialog()
            }
        })
    }
}

/*
 * Holds profile screen state. User info is fetched by passing a caller-supplied listener straight
 * to the model. Photo uploads report their outcome through imageLiveData. The moments list is
 * filled from outside, for example by MomentDataListener writing into it.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.galrilix.meet.mvvm.model.MeModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener

class PersonalViewModel(application: Application) : BaseViewModel<MeModel>(application) {

    //照片liveData
    var imageLiveData: MutableLiveData<String>? = null

    //动态数据
    var moments = mutableListOf<MomentsBean>()

    /**
     * 获取用户信息
     */
    fun loadUserInfo(id: String, m: ModelNetStateListener<UserInfoBean>) {
        model?.getMeDetail(id, m)
    }

    /**
     * 上传图片
     */
    fun uploadImage(image: String) {
        model!!.editMePhoto(image, "2", object :
            ModelNetStateListener<String>(this@PersonalViewModel) {
            override fun onSuccess(t: String) {
                // Posts the local image value, not the server response; failure posts an empty
                // string, so observers tell outcomes apart by emptiness.
                imageLiveData?.postValue(image)
                DialogMaker.dismissProgressDialog()
            }

            override fun onFailed() {
                imageLiveData?.postValue("")
                DialogMaker.dismissProgressDialog()
            }
        })
    }
}

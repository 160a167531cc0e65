/*
 * Backs the profile-edit screen by supplying the title and count LiveData for
 * ViewBindingAdapters.BindingAction and sending tag, interest, detail and photo edits to MeModel.
 * The four nullable LiveData fields are not created here, so callers must assign them before
 * results arrive, or the ?. calls drop the update. The two photo uploads both use editMePhoto and
 * differ in the kind argument ("1" or "2") and in how they report the result.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.galrilix.meet.mvvm.model.MeModel
import com.galrilix.meet.utils.ViewBindingAdapters
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.IDNameBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener

class PersonalDetailEditViewModel(application: Application) : BaseViewModel<MeModel>(
    application
), ViewBindingAdapters.BindingAction {

    /**
     * The title is fixed and never changed in this class.
     */
    private val titleData = MutableLiveData("资料编辑")
    override fun getTitle(): MutableLiveData<String> {
        return titleData
    }

    /**
     * Confirm closes the screen through finish(), while cancel does nothing.
     */
    override fun onConfirm() {
        finish()
    }

    override fun onCancel() {
    }

    /**
     * The count starts at 0 and is never updated here.
     */
    private val countData = MutableLiveData(0)
    override fun getCount(): MutableLiveData<Int> {
        return countData
    }

    var imageUrlData: MutableLiveData<String>? = null
    var avatarData: MutableLiveData<String>? = null
    var labelList: MutableLiveData<List<IDNameBean>>? = null
    var personalLabelList: MutableLiveData<List<IDNameBean>>? = null

    /** Value restored into [imageUrlData] when the "1" upload fails. */
    var signature: String = ""

    /**
     * A null my_label is posted as an empty list, so observers receive a list rather than null.
     */
    fun saveLabels(tag: List<IDNameBean>) {
        model!!.updateTags(tag, object : ModelNetStateListener<UserInfoBean>(this) {

            override fun onSuccess(t: UserInfoBean) {
                labelList?.postValue(t.my_label ?: arrayListOf())
            }
        })
    }

    /**
     * The returned UserInfoBean is ignored, so callers get no result from this call.
     */
    fun updateUserInfo(map: Map<String, String>) {
        model!!.editMeDetail(map, object : ModelNetStateListener<UserInfoBean>(this) {

            override fun onSuccess(t: UserInfoBean) {
            }
        })
    }

    fun uploadAvatar(image: String) {
        model!!.editMePhoto(image, "1", object : ModelNetStateListener<String>(this) {

            override fun onSuccess(t: String) {
                // The URL is built as resourcePrefix + "/" + image, for example prefix "P" and
                // image "a.jpg" give "P/a.jpg". It uses setValue, so the callback must run on the
                // main thread.
                imageUrlData?.value = InitBean.resourcePrefix() + "/" + image
                DialogMaker.dismissProgressDialog()
            }

            override fun onFailed() {
                imageUrlData?.value = signature
                DialogMaker.dismissProgressDialog()
            }
        })
    }

    /**
     * Either a null bean or a null label info leads to an empty list being posted.
     */
    fun updatePersonalLabels(tag: List<IDNameBean>) {
        model!!.updateInterests(tag, object : ModelNetStateListener<UserInfoBean?>(this) {

            override fun onSuccess(bean: UserInfoBean?) {
                personalLabelList?.postValue(bean?.my_personal_label_info ?: arrayListOf())
            }
        })
    }

    fun uploadPhoto(image: String) {
        model!!.editMePhoto(image, "2", object : ModelNetStateListener<String>(this) {

            override fun onSuccess(t: String) {
                // This posts the raw image path with no prefix, unlike uploadAvatar, and a failure
                // posts an empty string instead of restoring an old value.
                avatarData?.postValue(image)
                DialogMaker.dismissProgressDialog()
            }

            override fun onFailed() {
                avatarData?.postValue("")
                DialogMaker.dismissProgressDialog()
            }
        })
    }
}

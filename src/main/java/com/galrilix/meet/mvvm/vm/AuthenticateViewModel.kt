/*
 * Runs an identity-verification screen: it uploads ID-card front and back, head and hand-held
 * photos through WcsUpLoadFileHelper, keeps the returned server paths, and reports results through
 * LiveData fields. Each upload gets its own UploadListener, which uses an integer type code to
 * pick the path field and LiveData to update. Head uploads then go to the model's editDetailPhoto,
 * which updates the cached user on success. submitAuth validates name, ID number and both card
 * paths before calling submitRealNameAuth, while queryAuthState sends the hand image path through
 * submitRealPersonAuth. All LiveData fields start null and are posted with ?., so nothing is
 * delivered until the caller assigns them.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.s_2
import com.galrilix.meet.mvvm.model.AuthenticateModel
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.AuthBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.StateBean
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.FProcessUtil
import event.EventCenter

class AuthenticateViewModel(application: Application) :
    BaseViewModel<AuthenticateModel>(application) {
    /**
     * Receives the fetched AuthBean from loadAuthInfo, or null when the fetch fails.
     */
    var authBeanData: MutableLiveData<AuthBean>? =
        null

    /**
     * Receives the prefixed display URL of the front image after a successful upload, or "" after
     * a failed one.
     */
    var frontImageData: MutableLiveData<String>? =
        null

    /**
     * 身份证正面照片类型
     */
    val frontImageType = 1

    /**
     * 身份证反面照片类型
     */
    val backImageType = 2

    /**
     * 头像照片类型
     */
    val headImageType = 3

    /**
     * 手持照片类型
     */
    val handImageType = 4

    var backImageData: MutableLiveData<String>? =
        null

    /**
     * 个人头像数据
     */
    var headPortraitData: MutableLiveData<String>? =
        null

    var handImageData: MutableLiveData<String>? =
        null

    /**
     * Receives the state string from either submission call, or "" when the call fails.
     */
    var stateData: MutableLiveData<String>? = null

    /**
     * Raw server paths without the display prefix, as sent to the model; submitAuth rejects the
     * front and back paths while they are empty.
     */
    var frontImagePath = ""
    var backImagePath = ""
    var handImagePath = ""

    /**
     * A new instance is built for every upload, so its type code and canceled flag belong to that
     * upload alone; viewModel must be set before any callback runs or the lateinit access throws.
     */
    private class UploadListener : WcsUpLoadListener {
        var imageType = 0
        lateinit var viewModel: AuthenticateViewModel
        /**
         * Set on failure and returned by isCanceled.
         */
        private var canceled = false
        /**
         * When true, a head upload also fills the hand image path and LiveData with the same
         * image.
         */
        var hasHandImage = false
        override fun isCanceled(): Boolean {
            return canceled
        }

        override fun uploadProgress(
            doneCount: Int,
            totalCount: Float,
            progressStr: String,
            totalUpdateBytes: Float,
            totalBytes: Float
        ) {

        }

        /**
         * Closes the progress dialog, clears the stored path for the image type and posts "", so
         * the observer shows no image.
         */
        override fun uploadFailure() {
            canceled = true
            DialogMaker.dismissProgressDialog()
            when (imageType) {
                viewModel.frontImageType ->
                {
                    viewModel.frontImagePath = ""
                    viewModel.frontImageData?.postValue("")
                }
                viewModel.backImageType ->{
                    viewModel.backImagePath = ""
                    viewModel.backImageData?.postValue("")
                }
                viewModel.headImageType ->{
                    viewModel.updateHeadPortrait("")
                    viewModel.headPortraitData?.postValue("")
                }
                viewModel.handImageType ->{
                    viewModel.handImagePath = ""
                    viewModel.handImageData?.postValue("")
                }
            }
        }

        override fun uploadSuccess(
            filePath: String?,
            paths: ArrayList<String>,
            uploadToken: String?
        ) {
            s_2.j("paths:$paths")
            // An empty path list becomes ""; when g0_2.g returns true for the path, only the
            // dialog is closed and no field changes.
            val imagePath = if (paths.size < 1) "" else paths[0]
            if (g0_2.g(imagePath)) {
                DialogMaker.dismissProgressDialog()
                return
            }
            when (imageType) {
                viewModel.frontImageType ->
                {
                    viewModel.frontImagePath = imagePath
                    // Stores the raw path for later submission but posts the prefixed form for
                    // display.
                    viewModel.frontImageData?.postValue(InitBean.imgAddPrefix(imagePath))
                    DialogMaker.dismissProgressDialog()
                }
                viewModel.backImageType ->{
                    viewModel.backImagePath = imagePath
                    viewModel.backImageData?.postValue(InitBean.imgAddPrefix(imagePath))
                    DialogMaker.dismissProgressDialog()
                }
                // This case leaves the dialog open; saveHeadPortrait's callbacks close it once the
                // server call ends.
                viewModel.headImageType ->{
                    viewModel.updateHeadPortrait("")
                    viewModel.headPortraitData?.postValue(InitBean.imgAddPrefix(imagePath))
                    viewModel.saveHeadPortrait(imagePath)
                    if(hasHandImage){
                        viewModel.handImagePath = imagePath
                        viewModel.handImageData?.postValue(InitBean.imgAddPrefix(imagePath))
                    }
                }
                viewModel.handImageType ->{
                    viewModel.handImagePath = imagePath
                    viewModel.handImageData?.postValue(InitBean.imgAddPrefix(imagePath))
                    DialogMaker.dismissProgressDialog()
                }
            }
        }
    }

    /**
     * 更新头像（当前无操作）
     */
    fun updateHeadPortrait(headPortrait:String){

    }
    /**
     * On failure, restores the displayed head to resourcePrefix plus the cached user's old
     * head_portrait; on success, writes the raw path into the cached user and re-caches it.
     */
    fun saveHeadPortrait(imagePath:String){
        model!!.editDetailPhoto(imagePath, object : ModelNetStateListener<String>(this) {
            override fun onFailed() {
                val oldUser = UserManager.user
                if (oldUser != null) {
                    updateHeadPortrait(oldUser.head_portrait)
                    headPortraitData?.postValue(InitBean.resourcePrefix()+oldUser.head_portrait)
                }
                DialogMaker.dismissProgressDialog()
            }

            override fun onSuccess(data: String) {
                var oldUser = UserManager.user
                if (oldUser != null) {
                    oldUser.head_portrait = imagePath
                    UserManager.cacheUserInfo(oldUser)
                }
                updateHeadPortrait(imagePath)
                DialogMaker.dismissProgressDialog()
            }

        })
    }
    /**
     * The four public upload methods map to type codes 3 (head), 4 (hand), 2 (back) and 1 (front).
     */
    fun uploadHeadImage(path: String){
        uploadImage(path,headImageType)
    }


    fun uploadHandImage(path: String){
        uploadImage(path,handImageType)
    }

    fun uploadBackImage(path: String){
        uploadImage(path,backImageType)
    }

    fun uploadFrontImage(path: String){
        uploadImage(path,frontImageType)
    }

    private fun uploadImage(path: String, imageType: Int) {
        val listener = UploadListener()
        listener.imageType = imageType
        listener.viewModel = this
        // The top activity is passed as the context for the upload.
        WcsUpLoadFileHelper.upload(FProcessUtil.getTopActivity(), path, listener)
    }

    /**
     * Does nothing when model is null; failure posts null so observers can tell it apart from
     * loaded data.
     */
    fun loadAuthInfo(){
        model?.run {
            fetchAuthState(object : ModelNetStateListener<AuthBean>(this@AuthenticateViewModel) {
                override fun onSuccess(data: AuthBean) {
                    authBeanData?.postValue(data)
                    DialogMaker.dismissProgressDialog()
                }

                override fun onFailed() {
                    super.onFailed()
                    authBeanData?.postValue(null)
                    DialogMaker.dismissProgressDialog()
                }
            })

        }
    }

    fun queryAuthState(){
        model?.run {
            // Sends an empty first argument together with the uploaded hand path. Success only
            // posts the state, while failure posts "" and closes the dialog.
            submitRealPersonAuth("",handImagePath,object : ModelNetStateListener<StateBean>(this@AuthenticateViewModel) {
                override fun onSuccess(data: StateBean) {
                    stateData?.postValue(data.state)
                }

                override fun onFailed() {
                    super.onFailed()
                    stateData?.postValue("")
                    DialogMaker.dismissProgressDialog()
                }


            })
        }
    }
    /**
     * 实名认证
     */
    fun submitAuth(name:String?,idCard:String?) {
        // The checks run in order and submission stops at the first one for which checkEmpty
        // returns true, each with its own message.
        if (CheckUtil.checkEmpty(name, "请输入姓名")) {
            return
        }
        if (CheckUtil.checkEmpty(idCard, "请输入身份证")) {
            return
        }
        if (CheckUtil.checkEmpty(frontImagePath, "请上传身份证正面")) {
            return
        }
        if (CheckUtil.checkEmpty(backImagePath, "请上传身份证反面")) {
            return
        }
        // The dialog is shown only after every check passes, and both callbacks below close it.
        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity())
        model?.run {
            // The !! operators rely on the name and idCard checks above having returned false.
            submitRealNameAuth(name!!,idCard!!,frontImagePath,backImagePath,object : ModelNetStateListener<StateBean>(this@AuthenticateViewModel) {
                override fun onSuccess(data: StateBean) {
                    stateData?.postValue(data.state)
                    DialogMaker.dismissProgressDialog()
                    // On success, also posts the "tag_refresh_video_page" event with an empty
                    // payload.
                    EventCenter.getInstance().post("tag_refresh_video_page", "")
                }

                override fun onFailed() {
                    super.onFailed()
                    stateData?.postValue("")
                    DialogMaker.dismissProgressDialog()
                }


            })

        }
    }
}

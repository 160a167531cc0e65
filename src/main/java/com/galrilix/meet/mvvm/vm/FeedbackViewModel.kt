/*
 * Builds a feedback submission from picked images and text. Picked media paths become display
 * entries in pictures, kept ahead of the add-picture placeholder, and are also tracked in two path
 * collections. uploadAndSubmit uploads those paths through WcsUpLoadFileHelper, joins the returned
 * names with commas and passes them to submitFeedback, which calls the model and posts the outcome
 * to uploadResult. The progress dialog shown at the start is dismissed here only on upload failure
 * or submit failure.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.m_2
import com.blankj.utilcode.util.s_2
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.galrilix.meet.mvvm.bean.UploadPictureEntity
import com.galrilix.meet.mvvm.model.FeedbackModel
import com.evtevex.mvvm.event.SingleLiveEvent
import com.evtevex.utils.R
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.util.FProcessUtil

class FeedbackViewModel(application: Application) : BaseViewModel<FeedbackModel>(application) {
    /**
     * Starts with a single placeholder entry, and new picks are inserted at index 0, so the
     * placeholder stays at the end of the list.
     */
    val pictures = SingleLiveEvent<MutableList<UploadPictureEntity>>().apply {
        value = mutableListOf(UploadPictureEntity(R.mipmap.icon_add))
    }
    /**
     * A LinkedHashSet keeps insertion order but drops repeated paths, while selectedPaths keeps
     * every pick, duplicates included.
     */
    private var uploadPathSet: LinkedHashSet<String> = LinkedHashSet<String>()
    private val selectedPaths = ArrayList<String>()
    val uploadResult: MutableLiveData<String?> = MutableLiveData()

    fun addPicturesFromIntent(data: Intent?) {
        data?.let {
            val selectLit = PictureSelector.obtainMultipleResult(data) as ArrayList<*>
            if (selectLit.isEmpty()) return
            for (item in selectLit) {
                val media = item as LocalMedia
                // realPath is checked second, so it overrides androidQToPath when both are set;
                // when neither is set, the path the picker gave is kept.
                if (!TextUtils.isEmpty(media.androidQToPath)) {
                    media.path = media.androidQToPath
                }
                if (!TextUtils.isEmpty(media.realPath)) {
                    media.path = media.realPath
                }
                // Inserting each pick at index 0 reverses the batch: picks A then B end up as B,
                // A, placeholder.
                pictures.value?.add(0, UploadPictureEntity(0, m_2.l(media.path)))
                uploadPathSet.add(media.path)
                selectedPaths.add(media.path)
            }
            // The same list instance is posted again so that observers see the in-place additions.
            pictures.value?.let { pictures.postValue(it) }
        }
    }

    /**
     * index must lie within the current list, or removeAt throws.
     */
    fun removePicture(index: Int) {
        val currentList = pictures.value
        currentList?.let {
            it.removeAt(index)
            pictures.postValue(it)
            // Put the add-picture placeholder back when the list has none at its end
            if (it.size == 4 && it.last().resId != R.mipmap.icon_add) {
                it.add(UploadPictureEntity(R.mipmap.icon_add))
                pictures.postValue(it)
            }

            // Both path collections are rebuilt from the remaining entries, so a removed picture
            // is no longer uploaded; entries whose file is null are skipped.
            uploadPathSet.clear()
            selectedPaths.clear()

            for (photoModel in it) {
                val file = photoModel.file
                if (null == file) {
                    continue
                }else{
                    uploadPathSet.add(file.path)
                    selectedPaths.add(file.path)
                    s_2.m("uploadHashSet" + uploadPathSet.size)
                    s_2.m("uploadImageList" + uploadPathSet.size)

                }

            }
        }

    }


    /**
     * With no selected paths, the feedback is submitted straight away with an empty image string
     * and no upload takes place.
     */
    fun uploadAndSubmit(category: Int, type: String, content: String, contact: String?, did: String, toUid: String) {
        DialogMaker.showProgressDialog(FProcessUtil.getTopActivity())
        if (selectedPaths.isEmpty()) {
            submitFeedback(category, type, content, contact, "", did, toUid)
        } else {
            // If the set was emptied but selectedPaths still holds paths, the set is rebuilt from
            // selectedPaths so that the upload has input.
            if (uploadPathSet.size == 0) {
                uploadPathSet = LinkedHashSet<String>(selectedPaths)
            }
            WcsUpLoadFileHelper.upload(FProcessUtil.getTopActivity(), uploadPathSet, object : WcsUpLoadListener {
                // This flag is set by uploadFailure and reported back to the helper through
                // isCanceled.
                private var mIsCanceled: Boolean = false
                override fun isCanceled(): Boolean {
                    return mIsCanceled
                }

                override fun uploadFailure() {
                    mIsCanceled = true
                    DialogMaker.dismissProgressDialog()
                }

                override fun uploadSuccess(key: String?, paths: ArrayList<String>, extra: String?) {
                    s_2.j("paths:$paths")
                    // Each name is appended with a trailing comma, which is then removed: ["a",
                    // "b"] becomes "a,b," and then "a,b". An empty list leaves "" untouched.
                    val sb = StringBuilder()
                    for (fileName in paths) {
                        sb.append("$fileName,")
                    }
                    val imgUrls: String
                    if (sb.contains(",")) {
                        sb.deleteCharAt(sb.length - 1)
                        imgUrls = sb.toString()
                        s_2.w("onSuccess: $imgUrls")
                    } else {
                        imgUrls = sb.toString()
                    }
                    submitFeedback(category, type, content, contact, imgUrls, did, toUid)
                }

                override fun uploadProgress(i: Int, totalProgress: Float, progressStr: String, currentSize: Float, totalSize: Float) {

                }
            })
        }
    }

    /**
     * A null content is sent as an empty string.
     */
    private fun submitFeedback(category: Int, type: String, content: String?, contact: String?, imgUrls: String, did: String, toUid: String) {
        model!!.submitFeedback(category, type, content ?: "", contact, imgUrls, did, toUid,
                object : ModelNetStateListener<String>(this@FeedbackViewModel) {
                    override fun onFailed() {
                        super.onFailed()
                        // "-1" marks failure for observers of uploadResult.
                        uploadResult.postValue("-1")
                        DialogMaker.dismissProgressDialog()
                    }

                    override fun onSuccess(response: String) {
                        // On success, "1" is posted when type is "0"; otherwise the did value is
                        // posted.
                        uploadResult.postValue(if (type == "0") "1" else did)
                    }
                })
    }
}

/*
 * Backs the moment-posting screen. It keeps the typed text, a picture grid list whose last entry
 * is an add tile, and two path collections that mirror the grid. submit uploads those paths
 * through WcsUpLoadFileHelper, joins the returned paths with commas and passes them to publish.
 * publish sends the moment through the model and reports the result through momentsLiveData and
 * toasts. compressVideo and MyRxFFmpegSubscriber prepare a video first; the uploading flag allows
 * one run at a time and is cleared by their callbacks or by sendNoCompress.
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
import com.vincent.videocompressor.d
import com.galrilix.meet.mvvm.bean.UploadPictureEntity
import com.galrilix.meet.mvvm.model.MomentsModel
import com.evtevex.mvvm.event.SingleLiveEvent
import com.evtevex.utils.R
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.MomentsBean
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.constant.MC
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.MediaFileUtil
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.util.concurrent.atomic.AtomicBoolean

class MomentsSendViewModel(application: Application) : BaseViewModel<MomentsModel>(application) {
    /**
     * Receives the MomentsBean returned by a successful publish; it is filled with postValue, so
     * it can be set from any thread.
     */
    val momentsLiveData = MutableLiveData<MomentsBean>()

    // 文件对应目标
    var destinationLiveData = MutableLiveData("")
        private set

    /**
     * Sends textContent with videoUrl, which is either a comma-joined list of uploaded paths or
     * empty for a text-only moment. The type argument is 2 only when videoUrl is non-empty and
     * MediaFileUtil reports a video file type; otherwise it is 1, so publish("") sends type 1.
     * Every listener branch dismisses the progress dialog.
     */
    private fun publish(videoUrl: String) {
       model?.sendMoment(
            textContent, videoUrl, "", "", "", if (!TextUtils.isEmpty(videoUrl) && MediaFileUtil.isVideoFileType(videoUrl)) 2 else 1,
            object : ModelNetStateListener<MomentsBean>(this) {
                override fun onSuccess(t: MomentsBean) {
                    L.m(MC.M_ZZ, "发布成功")
                    momentsLiveData.postValue(t)
                    showToast("发布成功，将审核通过后展示")
                    DialogMaker.dismissProgressDialog()
                }

                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    DialogMaker.dismissProgressDialog()
                    // An API error code of "-1" sends the user to the authentication guide, after
                    // the base handling and the dialog dismissal.
                    if ("-1" == e.code){
                        RouterManager.openAuthGuidance()
                    }
                }

                override fun onFailed() {
                    super.onFailed()
                    DialogMaker.dismissProgressDialog()
                }
            }
        )
    }

    /**
     * Set by setTextContent; submit treats an empty string as no text.
     */
    private var textContent: String = ""

    fun setTextContent(textContent: String) {
        this.textContent = textContent
    }

    /**
     * Grid entries for the screen. init seeds the list with a single add tile built from
     * R.mipmap.icon_add, and picked media are inserted in front of it.
     */
    val pictureListEvent: SingleLiveEvent<MutableList<UploadPictureEntity>> = SingleLiveEvent()

    init {
        pictureListEvent.value = mutableListOf(UploadPictureEntity(R.mipmap.icon_add))
    }

    /**
     * Paths handed to the uploader. As a LinkedHashSet it drops duplicate paths while keeping pick
     * order, whereas selectedPaths keeps every pick.
     */
    private var uploadPathSet: LinkedHashSet<String> = LinkedHashSet()

    private var selectedPaths: ArrayList<String> = ArrayList()


    /**
     * compressVideo sets this with compareAndSet, so overlapping runs are refused. The compression
     * callbacks, MyRxFFmpegSubscriber and sendNoCompress clear it.
     */
    var uploading: AtomicBoolean = AtomicBoolean(false)
        private set

    /**
     * Does nothing for a null intent or an empty selection. The return sits inside the inline let,
     * so it leaves the whole method and nothing is posted.
     */
    fun addPicturesFromIntent(data: Intent?) {
        data?.let {
            (PictureSelector.obtainMultipleResult(data) as ArrayList<*>).let {
                if (it.isEmpty()) return
                it.forEach { item ->
                    val localMedia = item as LocalMedia
                    // Path precedence: realPath wins over androidQToPath, which wins over the
                    // original path, because each later assignment overwrites the earlier one.
                    if (!TextUtils.isEmpty(localMedia.androidQToPath)) {
                        localMedia.path = localMedia.androidQToPath
                    }
                    if (!TextUtils.isEmpty(localMedia.realPath)) {
                        localMedia.path = localMedia.realPath
                    }
                    // Each item goes to index 0, so picks A then B give [B, A, add tile], and the
                    // add tile stays last.
                    pictureListEvent.value
                        ?.add(0, UploadPictureEntity(0, m_2.l(localMedia.path)))
                    uploadPathSet.add(localMedia.path)
                    selectedPaths.add(localMedia.path)
                    L.m(MC.M_ZZ, "视频初始目录" + localMedia.path)
                    L.m(MC.M_ZZ, "视频宽高" + localMedia.width + "===" + localMedia.height)
                }
            }
            // The list was edited in place; posting the same instance tells observers to redraw.
            pictureListEvent.value?.let {
                pictureListEvent.postValue(it)
            }
        }
    }

    /**
     * index must lie within the current list, or removeAt throws IndexOutOfBoundsException.
     */
    fun removePicture(index: Int) {
        pictureListEvent.value?.apply {
            removeAt(index)
            pictureListEvent.postValue(this)
            // When the removal leaves exactly 8 entries and the last one is not the add tile, the
            // add tile is appended again, giving 9 entries.
            if (this.size == 8 && this@apply.last().resId != R.mipmap.icon_add) {
                //最多显示8个 多出来一个+
                add(UploadPictureEntity(R.mipmap.icon_add))
                pictureListEvent.postValue(this)
            }
            // Both path collections are rebuilt from the remaining entries that carry a file, so
            // they match the grid after the removal.
            uploadPathSet.clear()
            selectedPaths.clear()
            this.forEach {
                it.file?.let { file ->
                    uploadPathSet.add(file.path)
                    selectedPaths.add(file.path)
                    s_2.m("uploadHashSet" + uploadPathSet.size)
                    s_2.m("uploadImageList" + uploadPathSet.size)
                }
            }
        }
    }

    /**
     * Rejects a post with neither text nor paths. It publishes the text alone when there are no
     * paths, and otherwise uploads first and publishes the joined result.
     */
    fun submit() {
        if (selectedPaths.isEmpty() && textContent.isEmpty()) {
            showToast("发布内容不能为空")
            return
        }
        if (selectedPaths.isEmpty()) {
            publish("")
        } else {
            // If the upload set is empty but paths are selected, the set is refilled from
            // selectedPaths in pick order before uploading.
            if (uploadPathSet.size == 0) {
                uploadPathSet = LinkedHashSet(selectedPaths)
            }
            WcsUpLoadFileHelper.upload(FProcessUtil.getTopActivity(), uploadPathSet, object : WcsUpLoadListener {
                override fun isCanceled(): Boolean {
                    return canceled
                }

                // The uploader reads this through isCanceled; it is set once an upload fails.
                private var canceled: Boolean = false

                override fun uploadSuccess(
                    key: String?,
                    paths: java.util.ArrayList<String>,
                    hash: String?
                ) {
                    s_2.j("paths:" + paths)
                    s_2.m("视频viewmodelsend目录:${paths.toString()}")
                    // Joins the paths with commas: ["a", "b"] builds "a,b," and the trailing comma
                    // is removed to give "a,b". An empty list gives "" and takes the else branch.
                    val stringBuilder = StringBuilder()
                    paths.forEach {
                        stringBuilder.append("$it,")
                    }
                    val str: String
                    if (stringBuilder.endsWith(",")) {
                        val last = stringBuilder.deleteCharAt(stringBuilder.length - 1)
                        str = last.toString()
                        s_2.w("onSuccess: $str")
                    } else {
                        str = stringBuilder.toString()
                    }
                    this@MomentsSendViewModel.publish(str)
                }

                // Failure does not publish; it only flags cancellation and closes the dialog.
                override fun uploadFailure() {
                    // 强制取消压缩进度
                    canceled = true
                    DialogMaker.dismissProgressDialog()

                }

                override fun uploadProgress(
                    index: Int,
                    progress: Float,
                    progressStr: String,
                    total: Float,
                    speed: Float
                ) {
                }
            })
        }
    }

    /**
     * Same join-and-publish flow as submit, but it uses uploadNoCompress. It also dismisses the
     * dialog and clears uploading on both success and failure, which ends a run guarded by that
     * flag.
     */
    fun sendNoCompress(uploadHashSet: LinkedHashSet<String>) {
        WcsUpLoadFileHelper.uploadNoCompress(FProcessUtil.getTopActivity(),
            uploadHashSet,
            object : WcsUpLoadListener {
                override fun isCanceled(): Boolean {
                    return canceled
                }

                private var canceled: Boolean = false

                override fun uploadSuccess(
                    key: String?,
                    paths: ArrayList<String>,
                    hash: String?
                ) {
                    s_2.j("paths:" + paths)
                    var stringBuilder = StringBuilder()
                    paths.forEach {
                        stringBuilder.append("$it,")
                    }
                    var str = ""
                    if (stringBuilder.endsWith(",")) {
                        val last = stringBuilder.deleteCharAt(stringBuilder.length - 1)
                        str = last.toString()
                        s_2.w("onSuccess: $str")
                    } else {
                        str = stringBuilder.toString()
                    }
                    this@MomentsSendViewModel.publish(str)
                    DialogMaker.dismissProgressDialog()
                    uploading.set(false)
                }

                override fun uploadFailure() {
                    // 强制取消压缩进度
                    canceled = true
                    DialogMaker.dismissProgressDialog()
                    uploading.set(false)

                }

                override fun uploadProgress(
                    index: Int,
                    progress: Float,
                    progressStr: String?,
                    total: Float,
                    speed: Float
                ) {
                }
            })
    }

    fun compressVideo(videoUriString: String, destinationDirectory: String) {
        // Only one run at a time: a call made while uploading is already true returns without
        // doing anything.
        if (uploading.compareAndSet(false, true)) {
            // The dialog is shown as not cancelable (false), so the callbacks below must close it.
            DialogMaker.showProgressDialog(FProcessUtil.getTopActivity(), "视频处理中", false)
            d.a(videoUriString, destinationDirectory, object : d.a {

                // b() clears the flag and closes the dialog without touching the path collections.
                override fun b() {
                    uploading.set(false)
                    DialogMaker.dismissProgressDialog()
                }

                override fun onStart() {
                    L.m(MC.M_ZZ, "onStart is: ")
                }

                override fun onSuccess() {
                    uploading.set(false)
                    // LiveData.value must be set on the main thread, so this callback has to
                    // arrive there.
                    destinationLiveData.value = destinationDirectory
                    // The previous selection is replaced by destinationDirectory alone, so a later
                    // submit uploads just that one path.
                    uploadPathSet.clear()
                    selectedPaths.clear()
                    uploadPathSet.add(destinationDirectory)
                    selectedPaths.add(destinationDirectory)
                    DialogMaker.dismissProgressDialog()
                    L.m(MC.M_ZZ, "end is: ")
                }

                override fun a(f: Float) {
                }
            })
        }
    }

    /**
     * Clears uploading on cancel or error. On finish it uploads outputPath alone through
     * sendNoCompress, which clears the flag when that upload ends.
     */
    inner class MyRxFFmpegSubscriber(private val outputPath: String) : RxFFmpegSubscriber() {

        override fun onCancel() {
            uploading.set(false)
        }

        override fun onError(message: String) {
            uploading.set(false)
        }

        override fun onFinish() {
            L.m(MC.M_ZZ, "视频压缩结束")
            val uploadSet = LinkedHashSet<String>()
            uploadSet.add(outputPath)
            sendNoCompress(uploadSet)
        }

        override fun onProgress(progress: Int, progressTime: Long) {
        }
    }

    companion object {
        // Lets upload listeners outside this class publish the uploaded paths
        fun publishUploaded(viewModel: MomentsSendViewModel, content: String) {
            viewModel.publish(content)
        }
    }

}

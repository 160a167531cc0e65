/*
 * Loads paged user lists from HomeModel into LiveData, fetches face data either from a URL or from
 * an uploaded GIF, and turns a local video into a GIF with two ffmpeg passes. Each paging call
 * sends back the cursor strings from the previous response (recommendIds/recRule or
 * nuid/limitYes/limitNo). A reload resets those cursors and routes results to the first-page
 * LiveData; otherwise results go to the matching "more" LiveData. The video path runs
 * convertVideoToGif, then MyRxFFmpegSubscriber1, then MyRxFFmpegSubscriber, and the processing
 * flag blocks a second job until a terminal callback clears it. The upload path chains
 * uploadGifForFace into fetchFaceByUrl, whose callbacks close the progress dialog.
 */
package com.galrilix.meet.mvvm.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.g0_2
import com.luck.picture.lib.entity.LocalMedia
import com.galrilix.meet.mvvm.bean.UploadPictureEntity
import com.galrilix.meet.mvvm.model.HomeModel
import com.evtevex.mvvm.event.SingleLiveEvent
import com.evtevex.utils.R
import com.evtevex.utils.base.BaseViewModel
import com.evtevex.utils.bean.HomeFaceBean
import com.evtevex.utils.bean.HomeListBean
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.constant.MC
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.listener.ModelNetStateListener2
import com.evtevex.utils.manager.BuryingPointManager
import com.evtevex.utils.net.ApiException
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicBoolean

class HomeViewModel(application: Application) : BaseViewModel<HomeModel>(application) {
    /**
     * These LiveData fields start as null and are never assigned in this class, so every
     * ?.postValue below does nothing until something outside sets them.
     */
    var recommendList: MutableLiveData<List<HomeListBean.Data>>? = null
    var moreRecommendList: MutableLiveData<List<HomeListBean.Data>>? = null
    var newList: MutableLiveData<List<HomeListBean.Data>>? = null
    var moreNewList: MutableLiveData<List<HomeListBean.Data>>? = null
    var faceData: MutableLiveData<HomeFaceBean>? = null
    var textData: MutableLiveData<String>? = null

    fun fetchFaceByUrl(url: String, reverse: Boolean, isLocal: Boolean) {
        // When g0_2.e reports true for url, a toast is shown and the method returns before any
        // request, so no callback runs to dismiss a progress dialog.
        if (g0_2.e(url)) {
            Commom.toast("url空")
            return
        }
        // Booleans are sent as strings: isLocal true gives "2" and false gives "1", and reverse
        // follows the same mapping.
        model!!.fetchHomeWomanList(
            url,
            if (isLocal) "2" else "1",
            if (reverse) "2" else "1",
            object : ModelNetStateListener2<HomeFaceBean?>(this, false, true) {
                // The face result is posted and the progress dialog is closed; onFailed closes it
                // as well, so either outcome ends the dialog.
                override fun onSuccess(t: HomeFaceBean?) {
                    faceData?.postValue(t)
                    DialogMaker.dismissProgressDialog()
                }

                override fun onFailed() {
                    DialogMaker.dismissProgressDialog()
                }

            })
    }

    fun fetchStringResult(reverse: Boolean, isLocal: Boolean) {
        model!!.submitHomeWomanSetList(
            if (isLocal) "2" else "1",
            if (reverse) "2" else "1",
            object : ModelNetStateListener2<String?>(this, false, true) {
                override fun onFailed() {
                    DialogMaker.dismissProgressDialog()
                }

                // The string result goes to textData, which observers read; the dialog is closed
                // on success and on failure alike.
                override fun onSuccess(t: String?) {
                    textData?.postValue(t)
                    DialogMaker.dismissProgressDialog()
                }

            })
    }

    /**
     * Uploads the GIF at path, then hands the first returned URL to fetchFaceByUrl with the same
     * reverse and isLocal flags, so the dialog stays open until that fetch finishes.
     */
    fun uploadGifForFace(path: String, reverse: Boolean, isLocal: Boolean) {
        WcsUpLoadFileHelper.uploadGif(
            FProcessUtil.getTopActivity(),
            path,
            object : WcsUpLoadListener {
                // Starts false and becomes true only after uploadFailure; the helper reads it
                // through isCanceled().
                private var isCanceled = false
                override fun isCanceled(): Boolean {
                    return isCanceled
                }

                override fun uploadFailure() {
                    isCanceled = true
                    DialogMaker.dismissProgressDialog()
                }

                override fun uploadProgress(progress: Int,
                                            totalBytes: Float,
                                            speed: String,
                                            sizeSpeed: Float,
                                            timeWaiting: Float) {
                }

                // Only netUrls[0] is used; any further URLs are ignored.
                override fun uploadSuccess(uuid: String?, netUrls: ArrayList<String>, path: String?) {
                    fetchFaceByUrl(netUrls[0], reverse, isLocal)
                }
            })
    }

    /**
     * Both collections are rewritten only by MyRxFFmpegSubscriber.onFinish, so after a successful
     * conversion each holds exactly one entry, the GIF output path.
     */
    private val selectedUids = LinkedHashSet<String>()
    private val selectedPaths = ArrayList<String>()

    fun convertVideoToGif(localMedia: LocalMedia,
                          png: String,
                          destinationDirectory: String,
                          rotation: String) {
        // 同一时间只处理一个任务：先生成调色板，完成后在 MyRxFFmpegSubscriber1 中生成 gif
        if (processing.compareAndSet(false, true)) {
            // The dialog opens only when this call wins the processing flag, and a later terminal
            // callback in one of the subscribers closes it.
            DialogMaker.showProgressDialog(FProcessUtil.getTopActivity(), "视频处理中", false)
            // The destination file is created empty up front; both ffmpeg commands pass -y so the
            // existing file is overwritten.
            val outputFile = File(destinationDirectory)
            if (outputFile.parentFile == null || !outputFile.parentFile.exists()) {
                outputFile.parentFile.mkdirs()
            }
            if (!outputFile.exists()) {
                outputFile.createNewFile()
            }

            val pWidth = localMedia.width / 2
            val pHeight = localMedia.height / 2
            // With rotation "0" the filter scales to width 420 with height -1, which keeps the
            // aspect ratio; any other value fixes the height at 420 and derives the width.
            val widthandheight = if ("0" == rotation) {
                "420" + ":-1"
            } else {
                "-1" + ":420"
            }

            localMedia.path
            // Each argument is passed as its own entry, so the paths may contain spaces.
            val commandArgs = arrayOf("ffmpeg", "-i", localMedia.path,
                "-vf", "scale=${widthandheight}:flags=lanczos,palettegen", "-r", "5", png, "-y")

            // The first pass only writes a palette image to png at 5 fps; its subscriber starts
            // the second pass once this one finishes.
            RxFFmpegInvoke.getInstance().runCommandRxJava(commandArgs)
                .z(MyRxFFmpegSubscriber1(localMedia, png, destinationDirectory, rotation))


        }
    }

    /**
     * Handles the palette pass. On finish it does not clear processing, because the GIF pass still
     * has to run; cancel and error clear the flag so a new conversion can start.
     */
    private inner class MyRxFFmpegSubscriber1(private val localMedia: LocalMedia,
                                               private val palettePath: String,
                                               private val output: String,
                                               private val rotate: String) :
            RxFFmpegSubscriber() {
        override fun onFinish() {
            L.m(MC.M_ZZ, "转调色板成功")
            val widthandheight = if ("0" == rotate) {
                "420" + ":-1"
            } else {
                "-1" + ":420"
            }
            // The second pass reads the video and the palette and applies the same scale, using
            // floyd_steinberg dithering, to write the GIF at 5 fps.
            val commandArgs = arrayOf("ffmpeg", "-i", localMedia.path, "-i", palettePath,
                "-lavfi", "scale=" + widthandheight + ":flags=lanczos,paletteuse=dither=floyd_steinberg",
                "-r", "5", output, "-y")
            RxFFmpegInvoke.getInstance().runCommandRxJava(commandArgs)
                .z(MyRxFFmpegSubscriber(output))
        }

        override fun onProgress(progress: Int, progressTime: Long) {
        }

        override fun onCancel() {
            L.m(MC.M_ZZ, "转gif取消")
            processing.set(false)
            DialogMaker.dismissProgressDialog()
        }

        override fun onError(message: String) {
            L.m(MC.M_ZZ, "转gif失败")
            processing.set(false)
            DialogMaker.dismissProgressDialog()
        }
    }

    /**
     * Handles the GIF pass; every terminal callback clears processing and closes the dialog.
     */
    private inner class MyRxFFmpegSubscriber(private val output: String) : RxFFmpegSubscriber() {
        override fun onFinish() {
            L.m(MC.M_ZZ, "转gif成功")
            processing.set(false)
            // Assigned with setValue, which LiveData only allows on the main thread, unlike the
            // postValue calls elsewhere.
            gifPathData.value = output
            // Clearing first keeps a single selection, the newest GIF path.
            selectedUids.clear()
            selectedPaths.clear()
            selectedUids.add(output)
            selectedPaths.add(output)
            DialogMaker.dismissProgressDialog()
        }

        override fun onProgress(progress: Int, progressTime: Long) {
        }

        override fun onCancel() {
            L.m(MC.M_ZZ, "转gif取消")
            processing.set(false)
            DialogMaker.dismissProgressDialog()
        }

        override fun onError(message: String) {
            L.m(MC.M_ZZ, "转gif失败")
            processing.set(false)
            DialogMaker.dismissProgressDialog()
        }
    }

    /**
     * compareAndSet(false, true) in convertVideoToGif makes a second call a no-op while a job is
     * running.
     */
    private val processing = AtomicBoolean(false)
    /**
     * Starts as "" so observers get a non-null value before any conversion.
     */
    private var gifPathData: MutableLiveData<String> = MutableLiveData("")

    /**
     * Cursor strings shared by loadHomeList and loadRecommendList; each success overwrites them
     * with the server's values for the next page.
     */
    private var recommendIds = ""
    private var recRule = ""
    /**
     * Holds the uids of the last refreshed page; the next refresh joins them into recommendIds.
     */
    val recommendIdList: MutableList<String> = ArrayList<String>()

    fun getGifPathData(): MutableLiveData<String> {
        return gifPathData
    }

    fun loadHomeList(reLoadData: Boolean) {
        if (reLoadData) {
            recommendIds = ""
            recRule = ""
        }
        // Counts as empty when recommendList is unset or holds no value yet, as well as when the
        // list is empty.
        val isEmptyData = recommendList?.value?.isEmpty() ?: true
        model!!.loadHomeRecommend(recommendIds,
            recRule,
            object : ModelNetStateListener2<HomeListBean.D>(this, isEmptyData, true) {
                override fun onSuccess(t: HomeListBean.D) {
                    recommendIds = t.ids
                    recRule = t.rec_rule
                    var datas: List<HomeListBean.Data> =
                        t.userlist ?: emptyList()
                    // An empty first page calls loadEmpty and posts a fresh empty list; any other
                    // result, including an empty "more" page, calls success.
                    if (reLoadData && datas.isEmpty()) {
                        datas = ArrayList()
                        loadEmpty(isEmptyData, true)
                    } else {
                        success(isEmptyData, true)
                    }
                    if (reLoadData) {
                        recommendList?.postValue(datas)
                    } else {
                        moreRecommendList?.postValue(datas)
                    }
                }
            })
    }

    fun loadRecommendList(isRefresh: Boolean, isAddCard: Boolean = true) {
        if (isRefresh) {
            // For example, ids ["a","b"] become "a,b"; an empty list becomes "".
            recommendIds = if (recommendIdList.isNotEmpty())
                recommendIdList.joinToString(",") { it }
            else ""
            recRule = ""
        }
        val isEmptyData = recommendList?.value?.isEmpty() ?: true
        model!!.fetchHomeRecommendList(isRefresh,
            recommendIds,
            recRule,
            object : ModelNetStateListener2<HomeListBean.D>(this, isEmptyData, true) {
                override fun onSuccess(t: HomeListBean.D) {
                    if (isRefresh) {
                        // On refresh a "1" event is logged on success, and onApiError logs "0".
                        BuryingPointManager.basePoint("u_index_arrived", 0, "1")
                    }

                    // Null cursors fall back to "" so the next request still sends a string.
                    recommendIds = t.ids ?: ""
                    recRule = t.rec_rule ?: ""
                    var datas: ArrayList<HomeListBean.Data> = t.userlist ?: arrayListOf()
                    if (isRefresh && datas.isEmpty()) {
                        datas = ArrayList()
                        loadEmpty(isEmptyData, true)
                    } else {
                        success(isEmptyData, true)
                    }
                    if (isRefresh) {
                        // Rebuilt only on refresh, from non-null uids, and before the card is
                        // inserted, so the inserted item adds no entry.
                        recommendIdList.clear()
                        datas.forEach { user ->
                            // 使用 let 来确保 user.uid 不为 null
                            user.uid?.let { uid ->
                                recommendIdList.add(uid) // uid 是非空的
                            }
                        }
                        // 数据足够时在第 10 位插入一个类型为 1 的条目
                        if (datas.size >= 9 && isAddCard) {
                            // Needs at least 9 rows. With 9 rows, index 9 equals the size, so the
                            // card is appended as the 10th item; with 12 rows it goes between the
                            // 9th and 10th.
                            datas.add(9, HomeListBean.Data(1))
                        }
                        recommendList?.postValue(datas)
                    } else {
                        moreRecommendList?.postValue(datas)
                    }
                }

                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    if (isRefresh) {
                        // On a failed refresh null is posted, so observers can tell the failure
                        // apart from an empty page.
                        recommendList?.postValue(null)
                        BuryingPointManager.basePoint("u_index_arrived", 0, "0")
                    }
                }
            })
    }

    /**
     * Both getters return the live collections, so callers see later changes and can mutate them.
     */
    fun getSelectedUids(): LinkedHashSet<String> {
        return selectedUids
    }

    fun getSelectedPaths(): ArrayList<String> {
        return selectedPaths
    }

    init {
        SingleLiveEvent<List<UploadPictureEntity>>().value =
            listOf(UploadPictureEntity(R.mipmap.icon_add))
        MutableLiveData("")
        MutableLiveData<Any>()
    }

    /**
     * "-1" is the starting cursor, restored on every reload; after a response, a null field
     * becomes "" instead.
     */
    private var nuid = "-1"
    private var limitYes = "-1"
    private var limitNo = "-1"

    fun loadLimitedList(reLoadData: Boolean) {
        if (reLoadData) {
            nuid = "-1"
            limitYes = "-1"
            limitNo = "-1"
        }
        // Emptiness is judged by newList, separately from the recommend lists.
        val isEmptyData = newList?.value?.isEmpty() ?: true
        model!!.fetchHomeYZList(nuid,
            limitYes,
            limitNo,
            object : ModelNetStateListener2<HomeListBean.D>(this, isEmptyData, true) {
                override fun onSuccess(t: HomeListBean.D) {
                    nuid = t.nuid ?: ""
                    limitYes = t.limit_yes ?: ""
                    limitNo = t.limit_no ?: ""
                    var datas: ArrayList<HomeListBean.Data> = t.list ?: arrayListOf()
                    if (reLoadData && datas.isEmpty()) {
                        datas = ArrayList()
                        loadEmpty(isEmptyData, true)
                    } else {
                        success(isEmptyData, true)
                    }
                    if (reLoadData) {
                        // A reload posts to newList, and paging posts to moreNewList.
                        newList?.postValue(datas)
                    } else {
                        moreNewList?.postValue(datas)
                    }
                }

                override fun onApiError(e: ApiException) {
                    super.onApiError(e)
                    if (reLoadData) {
                        // Only a failed reload posts null; a failed page fetch leaves the lists
                        // unchanged.
                        newList?.postValue(null)
                    }
                }
            })
    }

    /**
     * Unlike the other face calls, neither success nor failure here dismisses the progress dialog.
     */
    fun fetchFace() {
        model!!.fetchHomeWomanFaces(object : ModelNetStateListener2<HomeFaceBean?>(this, false, true) {
            override fun onSuccess(t: HomeFaceBean?) {
                faceData?.postValue(t)
            }
        })
    }
}

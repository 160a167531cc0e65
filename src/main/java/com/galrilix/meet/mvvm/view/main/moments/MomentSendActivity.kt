/*
 * Screen for composing a moment, where text from etContent and the picture grid both feed
 * MomentsSendViewModel and the activity reacts to its LiveData. Picking media goes through
 * openPictureSelector, which launches PictureSelector with request code 188. onActivityResult
 * hands the returned intent to the view model, and pictureListEvent then redraws the grid. A list
 * of exactly two entries whose first file is a video is copied into mList and sent to be
 * compressed into a timestamped .mp4, and destinationLiveData later swaps the output file into
 * mList. onOkClick calls submit, and momentsLiveData passes the created moment back to the caller
 * before finishing.
 */
package com.galrilix.meet.mvvm.view.main.moments

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.galrilix.meet.application.MeetApplication
import com.galrilix.meet.mvvm.bean.UploadPictureEntity
import com.galrilix.meet.mvvm.view.main.adapter.PiazzaPictureAddAdapter
import com.galrilix.meet.mvvm.vm.MomentsSendViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.GlideEngine
import com.evtevex.utils.util.MediaFileUtil
import com.evtevex.utils.util.PermissionUtilF
import com.evtevex.utils.util.SimpleTextWatcher
import kotlinx.android.synthetic.main.activity_moments_send.*
import java.io.File

@Route(path = "/YFFS/MomentSendActivity")
class MomentSendActivity : BaseVmActivity<MomentsSendViewModel>(R.layout.activity_moments_send) {
    override fun initObserver() {
        // A two-entry list with a video first is held back from the adapter until compression
        // reports a destination, while any other list goes straight to the grid.
        mViewModel!!.pictureListEvent.observe(this, Observer { list ->
            if (list != null && list.size == 2 && list[0].file != null && MediaFileUtil.isVideoFileType(
                    list[0].file!!.path
                )
            ) {
                mList.clear()
                mList.addAll(list)
                // The output path is the external cache dir plus the current milliseconds, e.g.
                // <cache>/<millis>.mp4.
                mViewModel!!.compressVideo(
                    list[0].file!!.path,
                    MeetApplication.getInstance().externalCacheDir!!.absolutePath +
                        File.separator + System.currentTimeMillis() + ".mp4"
                )
                return@Observer
            }

            (rvPicture.adapter as PiazzaPictureAddAdapter).setList(list)
        })

        mViewModel!!.momentsLiveData.observe(this, Observer { bean ->
            if (bean != null) {
                // resultCode here is the autowired field below, not a value from this activity's
                // own result.
                setResult(resultCode, Intent().putExtra("moment", bean))
                finish()
            }
        })

        mViewModel!!.destinationLiveData.observe(this, Observer {
            if (!TextUtils.isEmpty(it)) {
                // This depends on mList having been filled by the video branch of the
                // pictureListEvent observer, so that index 0 exists to be replaced by the
                // compressed file.
                mList[0] = UploadPictureEntity(0, FileUtils.getFileByPath(it))
                (rvPicture.adapter as PiazzaPictureAddAdapter).setList(mList)
            }
        })
    }

    override fun isRegisteRxbus(): Boolean = true

    override fun initView() {
        // 监听所有控件的输入事件
        initTextWatcher()
        //  图片展示列表
        initPictureList()
        initListeners()
    }

    private fun initTextWatcher() {
        etContent.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                mViewModel!!.setTextContent(s.toString())
                // Shows the current length against 200, e.g. 57/200.
                tvContentSize.text = "${s.length}/200"
            }
        })
    }

    private fun initPictureList() {
        rvPicture.layoutManager = GridLayoutManager(this, 3)
        rvPicture.setHasFixedSize(true)
        rvPicture.isNestedScrollingEnabled = false

        val adapter = PiazzaPictureAddAdapter()
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.delete_img) {
                mViewModel!!.removePicture(position)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val pictureList = mViewModel!!.pictureListEvent.value
            // Clicks on entries of type 0 do nothing. For other entries the picker opens right
            // away when checkCameraAndStoragePermission returns true, or later from granted().
            if (pictureList != null && pictureList[position].type != 0) {
                if (PermissionUtilF.checkCameraAndStoragePermission(object :
                        PermissionUtilF.PermissionInterface {
                        override fun granted() {
                            openPictureSelector()
                        }

                        override fun denied() {
                            Commom.toast("请先开启权限")
                        }

                        override fun granting() {}
                    })) {
                    openPictureSelector()
                }
            }
        }
        rvPicture.adapter = adapter
    }

    /**
     * Returns true as soon as any entry's file path is a video according to MediaFileUtil. Returns
     * false for a null or empty list.
     */
    fun containsVideo(): Boolean {
        var containsVideo = false
        if (mViewModel!!.pictureListEvent.value != null) {
            for (item in mViewModel!!.pictureListEvent.value!!) {
                if (item != null && item.file != null && !TextUtils.isEmpty(
                        item.file!!.path
                    ) && MediaFileUtil.isVideoFileType(item.file!!.path)
                ) {
                    containsVideo = true
                    break
                }
            }
        }
        return containsVideo
    }

    fun openPictureSelector() {
        // A list size of one counts as nothing chosen yet, so images and one video are allowed, up
        // to 9 - 0 = 9 items. With, say, 4 entries only images are offered, limited to 9 - 3 = 6,
        // and a video already in the list blocks the picker with a toast.
        if (mViewModel!!.pictureListEvent.value!!.size == 1) {
            PictureSelector.create(this).openGallery(PictureMimeType.ofAll()).maxVideoSelectNum(1)
                .maxSelectNum(9 - (mViewModel!!.pictureListEvent.value!!.size - 1))
                .isCamera(true)
                .imageSpanCount(4)
                .synOrAsy(true)
                .scaleEnabled(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .videoMaxSecond(10)
                .recordVideoSecond(10)
                .previewVideo(true)
                .forResult(188)
        } else {
            if (containsVideo()) {
                ToastUtils.F("发布动态只能选择单视频或者多图片")
                return
            }
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .maxSelectNum(9 - (mViewModel!!.pictureListEvent.value!!.size - 1))
                .isCamera(false)
                .imageSpanCount(4)
                .synOrAsy(true)
                .scaleEnabled(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .videoMaxSecond(10)
                .recordVideoSecond(10)
                .previewVideo(true)
                .forResult(188)
        }
    }

    private fun initListeners() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 188 matches the request code passed to forResult in openPictureSelector.
        if (requestCode == 188) {
            // 图片选择结果回调
            PictureSelector.obtainMultipleResult(data)
            mViewModel!!.addPicturesFromIntent(data)
        }
    }

    override fun onOkClick(view: View?) {
        // 防重复点击操作
        CheckUtil.checkFastClick()

        // 网络状态判断
        if (CheckUtil.checkClickNotNetwork()) {
            return
        }

        // 保存发布动态信息
        mViewModel!!.submit()

    }

    /**
     * Holds a copy of the picture list while a video is compressed, so the compressed file can
     * replace its first entry.
     */
    val mList: MutableList<UploadPictureEntity> = ArrayList()

    @JvmField
    @Autowired
    public var resultCode: Int = 0;

    override fun initData() {
    }

}

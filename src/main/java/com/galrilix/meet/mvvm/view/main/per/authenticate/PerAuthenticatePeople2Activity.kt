/*
 * Collects two photos for verification: the hand-held photo and a head portrait. The hand-held
 * photo arrives as the "path" extra or is retaken with the camera (request 102), and the head
 * portrait is picked from the gallery (request 101). Each new image is posted to a LiveData in
 * AuthenticateViewModel for display and passed to an upload method. When stateData changes to a
 * value for which g0_2.g is false, the result screen opens and this one finishes. A denied camera
 * permission opens that same result screen in its failure mode.
 */
package com.galrilix.meet.mvvm.view.main.per.authenticate

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.AuthenticateViewModel
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.ui.setOnClickListener2
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.GlideEngine
import com.evtevex.utils.util.PermissionUtil
import com.evtevex.utils.widget.ScaleImageView
import java.io.File
import event.EventCenter
import camera.CameraHelper

/**
 * 手持照片
 */
class PerAuthenticatePeople2Activity : BaseVmActivity<AuthenticateViewModel>(com.garsaren.citymet.R.layout.activity_per_authenticate_people_2) {
    /**
     * Holds the local path from the "path" extra, and stays empty when the extra is missing.
     */
    private var imagePath = ""

    override fun initData() {
    }

    private fun onSubmitClick(view: View) {
        CheckUtil.checkFastClick()
        val authViewModel = mViewModel!!
        // When g0_2.g flags the view model's hand photo path, the camera is offered again instead
        // of querying the state.
        if (g0_2.g(authViewModel.handImagePath)) {
            requestCameraPermission()
        } else {
            mViewModel!!.queryAuthState()
        }
    }

    /**
     * 打开图片选择器
     */
    private fun openPictureSelector() {
        // Opens a single-image gallery with a camera button in the grid, and the choice comes back
        // to onActivityResult under request code 101.
        PictureSelector.create(this@PerAuthenticatePeople2Activity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1) // 最大图片选择数量
            .isCamera(true) // 是否显示拍照按钮
            .imageSpanCount(4) // 每行显示个数
            .synOrAsy(true) // 同步or异步压缩
            .scaleEnabled(true)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .previewVideo(true) // 是否可预览视频
            .forResult(101)
    }

    /**
     * 监听
     */
    override fun initObserver() {
        // Each LiveData is replaced before it is observed, so a value posted to the old instance
        // reaches none of these observers. Because each one starts with "", its observer fires
        // once with "" when the screen becomes active.
        mViewModel!!.headPortraitData = MutableLiveData("")
        val headViewModel = mViewModel!!.headPortraitData
        headViewModel?.observe(this@PerAuthenticatePeople2Activity, object : Observer<String> {
            override fun onChanged(s: String) {
                // Any value that does not start with "http", such as a just-picked local path,
                // clears the view model's head portrait. The image is still shown either way.
                if (!s.startsWith("http")) {
                    mViewModel!!.updateHeadPortrait("")
                }
                ImageLoaderUtils.displayImageBorder(this@PerAuthenticatePeople2Activity, s, findViewById<ScaleImageView>(R.id.iv1), e0_2.a(10f), 0, com.evtevex.utils.R.drawable.shape_10_cbcbcb)
            }
        })

        mViewModel!!.handImageData = MutableLiveData("")
        val handViewModel = mViewModel!!.handImageData
        handViewModel?.observe(this@PerAuthenticatePeople2Activity, object : Observer<String> {
            override fun onChanged(s: String) {
                // The same rule applies to the hand photo: a value that does not start with "http"
                // empties handImagePath, which onSubmitClick then checks.
                if (!s.startsWith("http")) {
                    mViewModel!!.handImagePath = ""
                }
                ImageLoaderUtils.displayImageBorder(this@PerAuthenticatePeople2Activity, s, findViewById<ScaleImageView>(R.id.iv2), e0_2.a(10f), 0, com.evtevex.utils.R.drawable.shape_10_cbcbcb)
            }
        })
        mViewModel!!.stateData = MutableLiveData("")
        val stateData = mViewModel!!.stateData
        stateData?.observe(this@PerAuthenticatePeople2Activity, object : Observer<String> {
            override fun onChanged(s: String?) {
                // 状态非空时跳转结果页
                if (!g0_2.g(s)) {
                    ActivityUtils.startActivity(this@PerAuthenticatePeople2Activity, PerAuthenticatePeople3Activity::class.java)
                    // Tells other listeners that the verification state changed before this screen
                    // closes.
                    EventCenter.get().post("tag_tx_refresh_auth", "")
                    finish()
                }
            }
        })
    }

    override fun initView() {
        if (intent != null && intent.extras != null) {
            val extras = intent.extras!!
            // The default turns a missing key into an empty path instead of null.
            imagePath = extras.getString("path", "")
            if (!g0_2.g(imagePath)) {
                val authViewModel = mViewModel!!
                // The upload starts at once, and the local file is shown in iv2 without waiting
                // for it.
                authViewModel.uploadHandImage(imagePath) // 上传手持照片
                ImageLoaderUtils.displayImageBorderLocal(this@PerAuthenticatePeople2Activity, imagePath, findViewById<ScaleImageView>(R.id.iv2), e0_2.a(10f), 0, com.evtevex.utils.R.drawable.shape_10_cbcbcb)
            }
        }
        val user = UserManager.getUser()
        if (!TextUtils.isEmpty(user?.head_portrait)) {
            val user = UserManager.getUser()

            val head = user?.head_portrait
            if (head != null) {
                if (!g0_2.g(head)) {
                    // The view shows the address returned by InitBean.imgAddPrefix, while
                    // updateHeadPortrait receives the stored value unchanged. The safe call skips
                    // the post if headPortraitData is still null.
                    mViewModel!!.headPortraitData?.postValue(InitBean.imgAddPrefix(head))
                    mViewModel!!.updateHeadPortrait(head)
                }
            }
        }
        findViewById<ScaleImageView>(R.id.iv1).setOnClickListener2 {
            openPictureSelector() // 打开图片选择器
        }
        findViewById<TextView>(R.id.tv_edit).setOnClickListener2 {
            openPictureSelector() // 打开图片选择器
        }
        // Tapping the hand photo retakes it through the same permission path that submit uses.
        findViewById<ScaleImageView>(R.id.iv2).setOnClickListener2 {
            requestCameraPermission()
        }
        findViewById<TextView>(R.id.tv_btn).setOnClickListener { onSubmitClick(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            101 -> { // 选择图片
                val photoList = PictureSelector.obtainMultipleResult(data)
                // An empty or null list leaves both the display and the view model unchanged.
                if (photoList != null && photoList.size != 0) {
                    // realPath wins over androidQToPath because it is checked last, and the
                    // original path is kept only when both are empty. For example, if both are
                    // set, realPath is the value that is posted and uploaded.
                    if (!TextUtils.isEmpty(photoList[0].androidQToPath)) {
                        photoList[0].path = photoList[0].androidQToPath
                    }
                    if (!TextUtils.isEmpty(photoList[0].realPath)) {
                        photoList[0].path = photoList[0].realPath
                    }
                    mViewModel!!.headPortraitData?.postValue(photoList[0].path)
                    mViewModel!!.uploadHeadImage(photoList[0].path)
                }
            }
            102 -> {
                val photo: File? = CameraHelper.getPhotoFile()
                val path = photo?.absolutePath
                // Like the first screen, this reads the shot from CameraHelper's file rather than
                // from data, then replaces the displayed hand photo and uploads it again.
                if (resultCode == Activity.RESULT_OK && !g0_2.g(path)) {
                    // 更换之后的手持照片显示
                    mViewModel!!.handImageData?.postValue(path)
                    mViewModel!!.uploadHandImage(path!!) // 上传手持照片
                }
            }
        }
    }

    /**
     * 动态权限
     */
    fun requestCameraPermission() {
        // Storage and camera permissions are requested together. On denial, the result screen
        // opens with authResult 1 while this screen stays open underneath.
        PermissionUtil.requestPermission(this@PerAuthenticatePeople2Activity, object : PermissionUtil.IPermissionListener {
            override fun permissionGranted() {
                CameraHelper.takePhoto(this@PerAuthenticatePeople2Activity, 102)
            }

            override fun permissionDenied() {
                Commom.toast("请先开启权限")
                val bundle = Bundle()
                bundle.putInt("authResult", 1)
                ActivityUtils.startActivity(bundle, PerAuthenticatePeople3Activity::class.java) // 跳转验证失败页
            }
        }, "权限授权失败", Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }
}

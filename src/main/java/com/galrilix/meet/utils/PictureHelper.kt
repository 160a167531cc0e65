/*
 * Opens the image picker from an activity once camera and storage permissions are settled.
 * pickImage opens it at once when PermissionUtilF.checkCameraAndStoragePermission returns true,
 * otherwise from the granted callback, and shows a toast on denial. openPicker then builds one of
 * two PictureSelector configurations, and the chosen images come back to the activity under
 * requestCode.
 */
package com.galrilix.meet.utils

import android.app.Activity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.evtevex.utils.R
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.GlideEngine
import com.evtevex.utils.util.PermissionUtilF

object PictureHelper {
    /**
     * maxSelectNum:最大照片张数
     */
    private fun openPicker(
        activity: Activity,
        requestCode: Int,
        maxSelectNum: Int,
        compressStatus: Boolean
    ) {
        // When compressStatus is true, the flag turns on cropping: a draggable 1:1 frame with
        // output sized 500x500 at quality 90, in the picture_default_style theme. When it is
        // false, the picker shows a plain 4-column grid with scaling and video preview and no
        // cropping step.
        if (compressStatus) {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(com.evtevex.utils.R.style.picture_default_style)
                .isEnableCrop(compressStatus) // 是否裁剪
                .showCropGrid(false) // 是否显示裁剪矩形网格
                .isCamera(true) // 是否显示拍照按钮
                .cutOutQuality(90) // 裁剪输出质量
                .maxSelectNum(maxSelectNum) // 最大图片选择数量
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽 true or false
                .withAspectRatio(1, 1) // 裁剪比例 1:1
                .cropImageWideHigh(500, 500) // 裁剪宽高
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(requestCode)
        } else {
            PictureSelector
                .create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxSelectNum)
                .isCamera(true)
                .imageSpanCount(4)
                .synOrAsy(true)
                .scaleEnabled(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .previewVideo(true)
                .forResult(requestCode)
        }
    }

    /**
     * 开启相机相册
     */
    fun pickImage(context: Activity, requestCode: Int, maxSelect: Int, compression: Boolean) {
        if (PermissionUtilF.checkCameraAndStoragePermission(object :
                PermissionUtilF.PermissionInterface {
                override fun granting() {}
                override fun denied() {
                    Commom.toast("请先开启权限")
                }

                override fun granted() {
                    openPicker(context, requestCode, maxSelect, compression)
                }
            })) {
            // The permissions are already held here, so the picker opens without waiting for a
            // callback.
            openPicker(context, requestCode, maxSelect, compression)
        }
    }
}

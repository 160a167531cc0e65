/*
 * Runs the selfie step of identity verification. A tap on the button checks camera and storage
 * permissions and starts CameraHelper with request code 102. When the camera returns, the file is
 * read back from CameraHelper and, if it passes both checks, its absolute path goes to
 * PerAuthenticatePeople2Activity as the "path" extra. This screen closes after any activity
 * result.
 */
package com.galrilix.meet.mvvm.view.main.per.authenticate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.m_2
import com.galrilix.meet.R
import com.galrilix.meet.mvvm.vm.AuthenticateViewModel
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.util.Commom
import com.evtevex.utils.util.PermissionUtilF
import java.io.File
import camera.CameraHelper

@Route(path = "/YFFS/PerAuthenticatePeople1Activity")
class PerAuthenticatePeople1Activity : BaseVmActivity<AuthenticateViewModel>(com.garsaren.citymet.R.layout.activity_per_authenticate_people_1) {

    override fun initData() {
    }

    private fun onBtnClick(view: View) {
        takePhoto()
    }

    /**
     * 拍照
     */
    fun takePhoto() {
        // The camera starts either here, when the check returns true, or later from granted().
        // denied() only shows a toast and leaves the screen open.
        if (PermissionUtilF.checkCameraAndStoragePermission(object : PermissionUtilF.PermissionInterface {
                override fun granted() {
                    CameraHelper.takePhoto(this@PerAuthenticatePeople1Activity, 102)
                }

                override fun granting() {
                }

                override fun denied() {
                    Commom.toast("请先开启权限")
                }
            })) {
            CameraHelper.takePhoto(this@PerAuthenticatePeople1Activity, 102)
        }
    }

    override fun initObserver() {
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_btn).setOnClickListener { onBtnClick(it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            // The shot is not read from data but from CameraHelper, which holds the file that
            // takePhoto created. A null file leaves path null.
            val photo: File? = CameraHelper.getPhotoFile()
            val path = photo?.absolutePath
            // The second screen opens only for a shot taken, when g0_2.g(path) is false and
            // m_2.q(path) is true.
            if (resultCode == Activity.RESULT_OK && !g0_2.g(path) && m_2.q(path)) {
                val bundle = Bundle()
                bundle.putString("path", path)
                ActivityUtils.startActivity(bundle, PerAuthenticatePeople2Activity::class.java)
            }
        }
        // This runs for every request code and result, including a cancelled shot, so backing out
        // of the camera also closes this screen.
        finish()
    }
}

/*
 * Collects a new user's profile after sign-up: gender arrives as a route argument, the view model
 * supplies a random nickname and an invitation code, and a picked image is uploaded as the avatar.
 * A picked image comes back through onActivityResult, which chooses a file path and hands it to
 * uploadAvatar. The upload listener then writes the resulting address into the view model and sets
 * its flag.
 */
package com.galrilix.meet.mvvm.view.login

import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.f_2
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.s_2
import com.luck.picture.lib.PictureSelector
import com.galrilix.meet.mvvm.vm.ImprovePersonalInformationViewModel
import com.galrilix.meet.utils.PictureHelper
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.common.uploadfile.WcsUpLoadFileHelper
import com.evtevex.utils.common.uploadfile.WcsUpLoadListener
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.image.ImageLoaderUtils
import kotlinx.android.synthetic.main.activity_improve_personal_information.*
import java.util.ArrayList

@Route(path = "/YFFS/IMPROVE_PERSONAL_INFO_ACTIVITY")
class ImprovePersonalInformationActivity :
    BaseVmActivity<ImprovePersonalInformationViewModel>(R.layout.activity_improve_personal_information, true) {
    /**
     * Injected from the route extra named "manDefaultImg"; "1" selects the male defaults in
     * initView and any other value selects the female ones.
     */
    @JvmField
    @Autowired(name = "manDefaultImg")
    var sex: String = "1"

    override fun initObserver() {

    }

    override fun initData() {
        mViewModel!!.requestRandomName()
    }

    override fun initView() {
        // Request code 102 is the one matched in onActivityResult.
        iv_image?.setOnClickListener {
            PictureHelper.pickImage(this, 102, 1, true)
        }

        mViewModel?.gender?.value = sex
        iv_image.setImageResource(if (sex == "1") R.mipmap.default_man_head_selected else R.mipmap.default_woman_head_selected)
        tv_btn.text = if (sex == "1") "一键注册" else "完成"

        et_nick.isFocusable = true
        et_nick.isFocusableInTouchMode = true
        et_nick.requestFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102 && data != null) {
            val mediaList = PictureSelector.obtainMultipleResult(data)
            if (mediaList.isNullOrEmpty()) return
            val result = PictureSelector.obtainMultipleResult(data)
            val media = result[0]
            // Path precedence: the compressed file wins over the cropped one because it is checked
            // second, and realPath is used only when both left the path null or empty.
            var path: String? = ""
            if (media.isCut) path = media.cutPath
            if (media.isCompressed) path = media.compressPath
            if (path.isNullOrEmpty()) path = media.realPath
            uploadAvatar(path!!)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Whenever window focus changes and the g0_2.e check on the current invitation code
        // passes, a six-character value from f_2.b() is posted as the code; values of other
        // lengths are ignored.
        if (g0_2.e(mViewModel?.invitationCode?.value)) {
            f_2.b().toString().apply {
                if (length == 6) mViewModel?.invitationCode?.postValue(this)
            }
        }
    }

    private fun uploadAvatar(path: String) {
        WcsUpLoadFileHelper.upload(this, path, object : WcsUpLoadListener {
            // Set on failure so that isCanceled returns true from then on.
            private var canceled = false
            override fun isCanceled(): Boolean {
                return canceled
            }

            override fun uploadProgress(
                progress: Int, percent: Float, progressStr: String,
                current_uploaded_data: Float, total_data: Float
            ) {
            }

            override fun uploadFailure() {
                canceled = true
                mViewModel?.setFlag(false)
                DialogMaker.dismissProgressDialog()
            }

            override fun uploadSuccess(path: String, imgUri: ArrayList<String>?, domain: String?) {
                s_2.k("WcsUpLoadFileManager", imgUri)
                // A null or empty list yields an empty relative path. avatarPath keeps the
                // relative part, while avatar holds it joined to the domain, so domain D and entry
                // U give "D/U".
                val url: String =
                    if ((imgUri?.size ?: 0) < 1) "" else (imgUri!![0])
                mViewModel?.avatarPath = url
                mViewModel?.avatar?.value = "$domain/$url"
                val avatar = mViewModel?.avatar?.value
                if (!g0_2.g(avatar)) {
                    // The tag remembers the last loaded address, so the image is reloaded only
                    // when there is no tag yet or the new address does not contain it.
                    if (iv_image.getTag(R.id.tag_id) == null ||
                        !avatar?.contains(iv_image.getTag(R.id.tag_id).toString())!!
                    ) {
                        iv_image.setTag(R.id.tag_id, avatar)
                        ImageLoaderUtils.show(iv_image, avatar)
                    }
                }
                mViewModel?.setFlag(true)
                DialogMaker.dismissProgressDialog()

            }
        })
    }

}

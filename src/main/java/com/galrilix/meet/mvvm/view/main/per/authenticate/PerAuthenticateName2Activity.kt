/*
 * ID-card form that collects a name, an ID number and front and back photos. Each photo slot opens
 * PictureSelector with its own request code. onActivityResult picks the best file path, publishes
 * it to the slot's LiveData and starts that image's upload through the view model. Submitting
 * passes the name and number to submitAuth. When stateData delivers a value that g0_2.g rejects,
 * the screen posts the refresh tag and finishes.
 */
package com.galrilix.meet.mvvm.view.main.per.authenticate

import android.content.Intent
import android.text.InputType
import android.text.TextUtils
import android.text.method.NumberKeyListener
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.hwangjr.rxbus.RxBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.galrilix.meet.mvvm.vm.AuthenticateViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.dialog.DialogMaker
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.GlideEngine
import kotlinx.android.synthetic.main.activity_per_authenticate_name_2.*

class PerAuthenticateName2Activity :
    BaseVmActivity<AuthenticateViewModel>(R.layout.activity_per_authenticate_name_2) {

    override fun initView() {
        // Typing is limited to digits and x/X. The phone input type only chooses the keyboard,
        // while getAcceptedChars filters the characters.
        et_card_id.keyListener = object : NumberKeyListener() {
            override fun getAcceptedChars(): CharArray =
                charArrayOf('1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'x', 'X')

            override fun getInputType(): Int = InputType.TYPE_CLASS_PHONE
        }
        iv1.setOnClickListener(this::pickIdCardFront)
        // Tapping the upload label reuses the image's own click handler, so both start the same
        // picker.
        tv1_upload.setOnClickListener(this::triggerFrontUpload)
        iv2.setOnClickListener(this::pickIdCardBack)
        tv2_upload.setOnClickListener(this::triggerBackUpload)
        tv_btn.setOnClickListener(this::submitAuthInfo)
    }

    override fun initData() = Unit

    override fun initObserver() {
        // LiveData delivers this initial "" once the observer becomes active. That clears
        // frontImagePath and displays the empty slot.
        mViewModel!!.frontImageData = MutableLiveData("")
        mViewModel!!.frontImageData!!.observe(this, object : Observer<String> {
            override fun onChanged(value: String) {
                // Any value not beginning with "http" clears the stored remote path. This includes
                // a freshly picked local file path, so the slot holds no remote path until a new
                // one is set.
                if (!value.startsWith("http")) {
                    mViewModel!!.frontImagePath = ""
                }
                ImageLoaderUtils.displayImageBorder(
                    this@PerAuthenticateName2Activity,
                    value,
                    iv1,
                    e0_2.a(10f),
                    0,
                    com.evtevex.utils.R.mipmap.img_idcard_positive
                )
            }
        })

        mViewModel!!.backImageData = MutableLiveData("")
        mViewModel!!.backImageData!!.observe(this, object : Observer<String> {
            override fun onChanged(value: String) {
                if (!value.startsWith("http")) {
                    mViewModel!!.backImagePath = ""
                }
                ImageLoaderUtils.displayImageBorder(
                    this@PerAuthenticateName2Activity,
                    value,
                    iv2,
                    e0_2.a(10f),
                    0,
                    com.evtevex.utils.R.mipmap.img_idcard_negative
                )
            }
        })

        mViewModel!!.stateData = MutableLiveData("")
        mViewModel!!.stateData!!.observe(this, object : Observer<String> {
            override fun onChanged(state: String) {
                // The initial "" also arrives here, so the screen stays open at start only if
                // g0_2.g("") is true.
                if (!g0_2.g(state)) {
                    // This tag matches the subscription in PerAuthenticateActivity, which reloads
                    // the statuses there.
                    RxBus.get().post("tag_tx_refresh_auth", "")
                    finish()
                }
            }
        })
    }

    // Only codes 101 and 102 are handled. A null or empty selection leaves the slot unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            _REQUEST_FRONT_IMAGE -> {
                val selected = PictureSelector.obtainMultipleResult(data) ?: return
                if (selected.isEmpty()) return

                // The later assignment wins, so the priority is realPath, then androidQToPath,
                // then the original path. For example, when both are set, realPath is used.
                if (!TextUtils.isEmpty(selected[0].androidQToPath)) {
                    selected[0].path = selected[0].androidQToPath
                }
                if (!TextUtils.isEmpty(selected[0].realPath)) {
                    selected[0].path = selected[0].realPath
                }

                // Posting the local path first makes the observer clear frontImagePath and show
                // the preview before the upload starts.
                mViewModel!!.frontImageData!!.postValue(selected[0].path)
                mViewModel!!.uploadFrontImage(selected[0].path)
            }
            _REQUEST_BACK_IMAGE -> {
                val selected = PictureSelector.obtainMultipleResult(data) ?: return
                if (selected.isEmpty()) return

                if (!TextUtils.isEmpty(selected[0].androidQToPath)) {
                    selected[0].path = selected[0].androidQToPath
                }
                if (!TextUtils.isEmpty(selected[0].realPath)) {
                    selected[0].path = selected[0].realPath
                }

                mViewModel!!.backImageData!!.postValue(selected[0].path)
                DialogMaker.showProgressDialog(this@PerAuthenticateName2Activity)
                mViewModel!!.uploadBackImage(selected[0].path)
            }
        }
    }

    private fun pickIdCardFront(v: View?) {
        CheckUtil.checkFastClick()
        // The picker allows one image and offers the camera, in a four-column grid.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .isCamera(true)
            .imageSpanCount(4)
            .synOrAsy(true)
            .scaleEnabled(true)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .previewVideo(true)
            .forResult(_REQUEST_FRONT_IMAGE)
    }

    private fun triggerFrontUpload(v: View?) {
        iv1.performClick()
    }

    private fun pickIdCardBack(v: View?) {
        CheckUtil.checkFastClick()
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .isCamera(true)
            .imageSpanCount(4)
            .synOrAsy(true)
            .scaleEnabled(true)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .previewVideo(true)
            .forResult(_REQUEST_BACK_IMAGE)
    }

    private fun triggerBackUpload(v: View?) {
        iv2.performClick()
    }

    // Null text becomes an empty string and the values go to submitAuth without a local check.
    private fun submitAuthInfo(v: View?) {
        CheckUtil.checkFastClick()
        val realName = et_name.text?.toString() ?: ""
        val idCardNo = et_card_id.text?.toString() ?: ""
        mViewModel!!.submitAuth(realName, idCardNo)
    }

    companion object {
        /**
         * These two codes tell the front and back picker results apart in onActivityResult.
         */
        private const val _REQUEST_FRONT_IMAGE = 101
        private const val _REQUEST_BACK_IMAGE = 102
    }
}

/*
 * Previews a finished voice-signature video with the user's profile and lets the user upload or
 * discard it. initView starts LMediaPlayerManger playback of the recorded file, fills the profile
 * header from userInfoBean and wires the upload and discard actions. The upload click sends the
 * file with the user's uid through the view model. The commit observer then posts
 * msg_record_commit_success so the start screen closes, and finishes this screen too. Back, the
 * back icon and re-record all go through one confirmation dialog, and the local file is deleted
 * when the screen is destroyed.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.i0_2
import com.bumptech.glide.Glide
import com.hwangjr.rxbus.RxBus
import com.galrilix.meet.mvvm.vm.VoiceSignViewModel
import com.galrilix.meet.R.id
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.dialog.manager.CityUtil
import com.evtevex.utils.image.ImageLoaderUtils
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.FileUtil
import com.evtevex.utils.util.LMediaPlayerManger
import com.evtevex.utils.util.TransDataUtil
import com.evtevex.utils.widget.bitmaptransformation.CircleImageView
import e5.a

@Route(path = "/YFFS/VoiceSignRecordResultActivity")
class VoiceSignRecordResultActivity : BaseVmActivity<VoiceSignViewModel>(R.layout.activity_voice_sign_record_result, true) {
    @JvmField
    @Autowired
    var userInfoBean: UserInfoBean? = null

    @JvmField
    @Autowired(name = "bgUrl")
    var bgImageUrl: String? = null //背景图

    @JvmField
    @Autowired(name = "path")
    var videoPath: String? = null //视频

    val commitParams = HashMap<String, Any>()

    override fun initObserver() {
        mViewModel?.getCommitResult()?.observe(this) {
            // Only a non-empty voice_signature counts as success; otherwise the screen stays open
            // and nothing is posted.
            if (!TextUtils.isEmpty(it.voice_signature)) {
                RxBus.get().post("msg_record_commit_success", it)
                finish()
            }
        }


    }

    override fun initView() {

        LMediaPlayerManger.getInstance().playMusic(0, videoPath, true, null)

        findViewById<TextView>(id.tv_nickname).text = userInfoBean!!.nickname
        findViewById<TextView>(id.tv_constellation).text =
            i0_2.f(userInfoBean!!.birth.toLong() * 1000)
        findViewById<TextView>(id.tv_age_sex).text = userInfoBean!!.age
        // sex "2" selects the woman badge background; any other value, including null, gets the
        // man one.
        findViewById<TextView>(id.tv_age_sex).setBackgroundResource(if ((userInfoBean?.sex == "2")) R.mipmap.icon_gender_bg_woman else R.mipmap.icon_gender_bg_man)
        findViewById<TextView>(id.tv_city).text =
            CityUtil.searchCityByCodeOnlyCity(TransDataUtil.str2NoneNulStr(userInfoBean!!.area))
        mViewModel!!.selectMode(userInfoBean!!.uid.toInt())
        mViewModel!!.selectText(videoPath)
        ImageLoaderUtils.displayImageBorder(
            this,
            userInfoBean?.head_portrait,
            findViewById<CircleImageView>(id.civ_avatar),
            e0_2.a(300f),
            0
        )
        Glide.with(this).load(bgImageUrl).into(findViewById<ImageView>(id.iv_bg_result))

        //上传签名
        findViewById<ImageView>(id.iv_upload).setOnClickListener {
            CheckUtil.checkFastClick()
            // uid is converted to Int and put again on each tap, replacing the previous entry in
            // commitParams.
            commitParams.put("uid",userInfoBean!!.uid.toInt())
            mViewModel?.uploadVoice(videoPath!!, commitParams)
        }

        //重新录制
        findViewById<TextView>(id.tv_record_restart).setOnClickListener {
            showDiscardDialog()
        }

        findViewById<ImageView>(id.iv_back).setOnClickListener {
            showDiscardDialog()
        }
    }

    override fun interceptBack(): Boolean {
        showDiscardDialog()
        // Returning true consumes the back event, so only the dialog's confirm button closes the
        // screen.
        return true
    }

    /**
     * super is not called, so the system back press never finishes the screen directly.
     */
    override fun onBackPressed() {
        showDiscardDialog()
    }

    private fun showDiscardDialog() {
        DialogUtils.showChoseDialog(
            this,
            "",
            "是否放弃当前作品？",
            "取消",
            "确定",
            false,
            { dialog: a?, v: View ->
                if (v.id == R.id.dia_tv_sure) {
                    // Confirming deletes the recording before closing the screen.
                    if (!TextUtils.isEmpty(videoPath)) {
                        FileUtil.deleteSingleFile(videoPath)
                    }
                    finish()
                } else if (v.id == R.id.dia_tv_cancel) {
                    dialog!!.l()
                }
            },
            null
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        LMediaPlayerManger.getInstance().stopMediaPlayer()
        // The file is deleted on every destroy, including after a successful upload, so the video
        // never outlives this screen.
        if (!TextUtils.isEmpty(videoPath)) {
            FileUtil.deleteSingleFile(videoPath)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is stopped whenever the screen is paused, not only when it is destroyed.
        LMediaPlayerManger.getInstance().stopMediaPlayer()
    }

    override fun isRegisteRxbus(): Boolean {
        return true
    }
}

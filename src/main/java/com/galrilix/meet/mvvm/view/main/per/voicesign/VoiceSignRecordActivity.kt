/*
 * Records a voice-signature video of up to 15 seconds over the chosen background while showing the
 * script. After a permission check, initView starts the countdown timer and VideoUtil recording
 * together, and the timer drives the elapsed-time text and progress ring. Recording ends when the
 * user taps the ring after at least 5 seconds or when the timer finishes. Both paths stop
 * recording once, open the result screen with the file path, and close. onDestroy stops recording
 * again and deletes the file unless a stop path already kept it.
 */
package com.galrilix.meet.mvvm.view.main.per.voicesign

import android.os.CountDownTimer
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.tencent.qcloud.meet_tim.uikit.utils.ToastUtil
import com.galrilix.meet.mvvm.vm.VoiceSignViewModel
import com.galrilix.meet.R.id
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.FileUtil
import com.evtevex.utils.util.PermissionUtilF
import com.evtevex.utils.util.VideoUtil
import com.evtevex.utils.widget.CircularProgressView
import java.io.File

@Route(path = "/YFFS/VoiceSignRecordActivity")
class VoiceSignRecordActivity : BaseVmActivity<VoiceSignViewModel>(R.layout.activity_voice_sign_record, true) {
    @JvmField
    @Autowired(name = "userInfoBean")
    var userInfo: UserInfoBean? = null

    @JvmField
    @Autowired(name = "bgUrl")
    var bgImageUrl: String? = null //背景图

    @JvmField
    @Autowired(name = "script")
    var scriptText: String? = null//文字

    var videoPath: String? = null

    var videoFile: File? = null

    var elapsedSeconds: String? = null
    override fun initObserver() {
    }

    override fun initView() {
        // Without permission the screen shows a toast and closes before the timer or recording
        // start.
        if (!PermissionUtilF.checkRecordStoragePermission(null)) {
            ToastUtils.D(R.string.audio_permission_error)
            finish()
            return
        }
        findViewById<TextView>(id.tv_script_record).movementMethod = ScrollingMovementMethod.getInstance();
        findViewById<TextView>(id.tv_script_record).text = scriptText?.replace("#","\\n")?.replace("\\n","\n")
        Glide.with(this).load(bgImageUrl).into(findViewById<ImageView>(id.iv_bg_record))
        countDownTimer.start()

        VideoUtil.start(this)

        //点击结束录制
        findViewById<CircularProgressView>(id.ccpb).setOnClickListener {
            CheckUtil.checkFastClick()
            // elapsedSeconds is set by the timer's ticks; taps before 5 seconds only show a toast,
            // and recording continues.
            if (elapsedSeconds!!.toInt()<5){
                ToastUtil.toastShortMessage(getString(R.string.record_short_duration))
                return@setOnClickListener
            }
            // videoFile being null marks that recording has not been stopped yet, so this path and
            // onFinish hand off the file at most once.
            if (videoFile == null) {
                videoFile = VideoUtil.stop()
                videoPath = videoFile?.absolutePath
                RouterManager.openVoiceSignRecordResultActivity(userInfo, bgImageUrl, videoPath)
                finish()
            }
        }

        findViewById<ImageView>(id.iv_back).setOnClickListener {
            if (!TextUtils.isEmpty(videoPath)) {
                FileUtil.deleteSingleFile(videoPath)
            }
            finish()
        }
    }

    override fun interceptBack(): Boolean {
        if (!TextUtils.isEmpty(videoPath)) {
            FileUtil.deleteSingleFile(videoPath)
        }
        return super.interceptBack()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        if (!TextUtils.isEmpty(videoPath)) {
            FileUtil.deleteSingleFile(videoPath)
        }
    }


    /**
     * Counts 15 seconds in 1 second ticks. Elapsed whole seconds are 15000 minus the remaining
     * time, divided by 1000: with 9800 ms left that is 5, shown as 5 | 15, and the ring gets 5 /
     * 15 * 100 = 33.
     */
    private var countDownTimer: CountDownTimer = object : CountDownTimer(15000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // 计算已经经过的时间的秒数
            elapsedSeconds = ((15000 - millisUntilFinished) / 1000).toString()
            // 更新进度文本
            findViewById<TextView>(id.tv_record_time).text = String.format("%s | 15", elapsedSeconds)
            findViewById<CircularProgressView>(id.ccpb).progress = (elapsedSeconds!!.toDouble() / 15 * 100).toInt()
        }

        override fun onFinish() {
            if (videoFile == null) { //时间录制到结束
                videoFile = VideoUtil.stop()
                videoPath = videoFile?.absolutePath
                RouterManager.openVoiceSignRecordResultActivity(userInfo, bgImageUrl, videoPath)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When neither stop path ran, videoFile is still null and the file returned here is
        // deleted, so leaving early keeps no partial recording.
        val stoppedFile = VideoUtil.stop()
        if (videoFile == null) {
            FileUtil.deleteSingleFile(stoppedFile?.absolutePath)
        }
        countDownTimer.cancel()
    }
}

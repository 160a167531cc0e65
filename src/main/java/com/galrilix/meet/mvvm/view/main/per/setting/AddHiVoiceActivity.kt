/*
 * Records a voice greeting of at most 15 seconds and uploads it. initView checks the record
 * permission, then starts a 15-second CountDownTimer and the VideoUtil recorder together. Each
 * tick updates the elapsed seconds, the time label and the ccpb progress; when time runs out,
 * recording stops and the file is played back. onOkClick requires at least 5 seconds, stops
 * recording if it is still running, and uploads recordPath with targetId. When the view model
 * emits addData, an event is posted and the activity finishes; back presses go to a discard
 * dialog.
 */
package com.galrilix.meet.mvvm.view.main.per.setting

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.qcloud.meet_tim.uikit.utils.ToastUtil
import com.galrilix.meet.mvvm.vm.ChatTemplateViewModel
import com.garsaren.citymet.R
import com.evtevex.utils.base.BaseVmActivity
import com.evtevex.utils.bean.TemplateBean
import com.evtevex.utils.constant.MC
import com.evtevex.utils.dialog.DialogUtils
import com.evtevex.utils.ui.EditMultiActivity
import com.evtevex.utils.util.CheckUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.LMediaPlayerManger
import com.evtevex.utils.util.PermissionUtilF
import com.evtevex.utils.util.VideoUtil

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import dialog.DialogBuilder

import event.EventCenter

import kotlinx.android.synthetic.main.activity_add_hi_voice.*

@Route(path = "/YFFS/AddHiVoiceActivity")
class AddHiVoiceActivity : BaseVmActivity<ChatTemplateViewModel>(R.layout.activity_add_hi_voice, true) {

    // Injected by ARouter from the "word" extra and sent with the upload; @JvmField exposes it as
    // a plain field for injection.
    @JvmField
    @Autowired(name = "word")
    var targetId: String? = null

    override fun isRegisteRxbus(): Boolean {
        return true
    }

    // Holds whole elapsed seconds as text and is set only in onTick, so both commit handlers need
    // at least one tick to have run before a click.
    var recordDuration: String? = null
    // A non-null recordFile or non-empty recordPath means recording has already been stopped;
    // onFinish and both commit handlers use this to stop only once.
    var recordFile: File? = null
    var recordPath: String? = null

    // Runs for 15 * 1000 = 15000 ms and ticks every 1000 ms.
    var countDownTimer: CountDownTimer = object : CountDownTimer(15 * 1000.toLong(), 1000) {
        override fun onFinish() { ///中止录音
            // This is skipped when a commit click has already stopped the recorder, which avoids a
            // second stop and a second playback.
            if (recordFile == null) {
                recordFile = VideoUtil.stop()
                recordPath = recordFile?.absolutePath
                LMediaPlayerManger.getInstance().playMusic(0, recordPath, true, null)
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division gives whole seconds: with 9800 ms left, (15000 - 9800) / 1000 = 5,
            // so the label reads "5 | 15".
            recordDuration = ((15 * 1000 - millisUntilFinished) / 1000).toString()
            tv_record_time.text = String.format("%s | 15", recordDuration)

            // Turns seconds into a percentage, for example 5 / 15 * 100 = 33.3, which truncates to
            // 33.
            ccpb.progress =
                ((recordDuration!!.toDouble() / 15) * 100).toInt()
        }
    }
    override fun initObserver() {
        mViewModel!!.addData.observe(this) {
            onCommitSuccess(it)
        }
        mViewModel!!.uploadState.observe(this) {
            onUploadStateChanged(it)
        }
    }

    override fun initData() {}

    override fun initView() {
        // Without permission the screen closes before the timer or the recorder starts.
        if (!PermissionUtilF.checkRecordStoragePermission(null)) {
            ToastUtils.D(R.string.audio_permission_error)
            finish()
            return
        }
        countDownTimer.start()
        VideoUtil.start(this)
        ccpb.setOnClickListener { view -> onCommitClick(view) }
    }

    private fun onCommitClick(view: View) {
        CheckUtil.checkFastClick()
        // For example, "4" is rejected and recording keeps going, so the user can click again
        // later.
        if (recordDuration!!.toInt() < 5) { ///小于5秒不保存
            ToastUtil.toastShortMessage(getString(R.string.record_short_duration))
            return
        }
        // Only the first click that gets past the length check stops, cancels and plays back;
        // later clicks find recordPath set and do nothing.
        if (TextUtils.isEmpty(recordPath)) {
            recordFile = VideoUtil.stop()
            recordPath = recordFile?.absolutePath

            countDownTimer.cancel()
            LMediaPlayerManger.getInstance().playMusic(0, recordPath, true, null)
        }
    }

    // onBackPressed below does not call super either, so a back press finishes the activity only
    // through the dialog's confirm button.
    override fun interceptBack(): Boolean {
        showDiscardDialog()
        return true
    }

    private fun showDiscardDialog() {
        DialogUtils.showChoseDialog(
            this, "", "是否放弃当前作品？", "取消", "确定", false, { builder: DialogBuilder?, v: View? ->
                onDiscardDialogClick(
                    builder!!, v!!
                )
            }, null
        )
    }

    private fun onDiscardDialogClick(builder: DialogBuilder, v: View) {
        // Clicks on any view other than these two ids are ignored.
        if (v.id == R.id.dia_tv_sure) {
            finish()
        } else if (v.id == R.id.dia_tv_cancel) {
            builder.dismiss()
        }
    }

    // Cleanup runs whatever the recording state is, which covers leaving through the discard
    // dialog.
    override fun onDestroy() {
        super.onDestroy()
        VideoUtil.stop() ///中止录音
        LMediaPlayerManger.getInstance().stopMediaPlayer() ///中止播放声音
        countDownTimer.cancel()
    }

    override fun onBackPressed() {
        showDiscardDialog()
    }

    // Reset in onOkClick when recording is stopped there, and set to the last value from
    // uploadState.
    private var uploadFinished = AtomicBoolean(false)
    override fun onOkClick(view: View?) {
        L.m(MC.M_ZZ,"111111111111111111111111111")
        L.m(MC.M_ZZ,"2222222222222222222222")
        CheckUtil.checkFastClick()
        if (recordDuration!!.toInt() < 5) { ///小于5秒不保存
            ToastUtil.toastShortMessage(getString(R.string.record_short_duration))
            return
        }
        // Same stop step as onCommitClick; after it, recordPath!! relies on VideoUtil.stop having
        // returned a file.
        if (TextUtils.isEmpty(recordPath)) {
            recordFile = VideoUtil.stop()
            recordPath = recordFile?.absolutePath
            countDownTimer.cancel()
            uploadFinished.getAndSet(false)
        }
        // The result comes back asynchronously through the uploadState and addData observers
        // registered in initObserver.
        mViewModel?.uploadFile(recordPath!!, targetId)

    }

    private fun onUploadStateChanged(success: Boolean) {
        L.m(MC.M_ZZ,"4444444444444444444444444")
        uploadFinished.getAndSet(success)
    }

    private fun onCommitSuccess(data: TemplateBean) {
        ///发送事件
        EventCenter.getDefault().post("msg_record_say_hi_commit_success", data)
        // Runs ActivityUtils.b with EditMultiActivity after the event, then closes this screen.
        ActivityUtils.b(EditMultiActivity::class.java)
        finish()
    }
}

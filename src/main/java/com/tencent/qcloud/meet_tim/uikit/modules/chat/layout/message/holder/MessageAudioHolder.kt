/*
 * Binds a voice message into a chat row. It places the play icon and the duration on the sender's
 * side, sizes the bubble by the duration, makes sure a local audio file exists, and plays that
 * file when the bubble is tapped. layoutVariableViews reads the duration and the source either
 * from a custom file message or from an IM sound element. When msg.dataPath is not yet set, it
 * calls getSound or getSoundQiniu; these check the target with isInsideRecordDir, then reuse an
 * existing file or start a download, and record the path in the MessageInfo once it is ready. The
 * tap handler plays only when dataPath is non-empty, so playback depends on that earlier step
 * having completed.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.chat.layout.message.holder

import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.blankj.utilcode.util.e0_2
import com.blankj.utilcode.util.g0_2
import com.blankj.utilcode.util.j_2
import com.liulishuo.filedownloader.a
import com.liulishuo.filedownloader.q_2
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMSoundElem
import com.tencent.qcloud.meet_tim.uikit.R
import com.tencent.qcloud.meet_tim.uikit.TUIKit
import com.tencent.qcloud.meet_tim.uikit.common.ChatCustomAudioMessage
import com.tencent.qcloud.meet_tim.uikit.component.AudioPlayer
import com.tencent.qcloud.meet_tim.uikit.databinding.MessageAdapterContentAudioBinding
import com.tencent.qcloud.meet_tim.uikit.modules.message.MessageInfo
import com.tencent.qcloud.meet_tim.uikit.utils.TUIKitConstants
import com.tencent.qcloud.meet_tim.uikit.utils.TUIKitLog
import com.tencent.qcloud.meet_tim.uikit.utils.ToastUtil
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.gift.DownloadCallbackAdapter
import com.evtevex.utils.ui.setOnClickListener2
import java.io.File
import java.io.IOException

class MessageAudioHolder(view: View) : MessageContentHolder(view) {
    /**
     * Assigned in initVariableViews; because it is lateinit, layoutVariableViews must not run
     * before that.
     */
    private lateinit var binding : MessageAdapterContentAudioBinding
    public override fun getVariableLayout(): Int {
        return R.layout.message_adapter_content_audio
    }

    override fun initVariableViews() {
        binding=MessageAdapterContentAudioBinding.bind(itemView);
    }

    public override fun layoutVariableViews(msg: MessageInfo, position: Int) {
        var params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_VERTICAL)
        if (msg.isSelf) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            params.rightMargin = 24
            binding.audioPlayIv.setImageResource(R.drawable.voice_msg_me_playing_3)
            // Removing the icon before adding it again is required, since a view that still has a
            // parent cannot be added. Without an index, addView appends it, so the icon follows
            // the duration text on own messages.
            binding.audioContentLl.removeView(binding.audioPlayIv)
            binding.audioContentLl.addView(binding.audioPlayIv)
            unreadAudioText.visibility = View.GONE
            // Zero means no custom colour, so the layout's default text colour is kept.
            if (properties.rightChatContentFontColor != 0) {
                binding.audioTimeTv.setTextColor(properties.rightChatContentFontColor)
            }
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            params.leftMargin = 24
            binding.audioPlayIv.setImageResource(R.drawable.voice_msg_playing_3)
            binding.audioContentLl.removeView(binding.audioPlayIv)
            // Index 0 puts the icon before the duration text for received messages.
            binding.audioContentLl.addView(binding.audioPlayIv, 0)
            // customInt 0 means unread (READ is 1), so the unread mark appears only on received
            // messages that have not been played.
            if (msg.customInt == 0) {
                val params1 = isReadText.layoutParams as LinearLayout.LayoutParams
                params1.gravity = Gravity.CENTER_VERTICAL
                params1.leftMargin = 10
                unreadAudioText.visibility = View.VISIBLE
                unreadAudioText.layoutParams = params1
            } else {
                unreadAudioText.visibility = View.GONE
            }
            if (properties.leftChatContentFontColor != 0) {
                binding.audioTimeTv.setTextColor(properties.leftChatContentFontColor)
            }
        }
        binding.audioContentLl.layoutParams = params
        var length = 1
        val timMessage = msg.timMessage
        if (TUIKit.isFileMessage(timMessage, null)) {
            val fileMessageData = TUIKit.getFileMessageData(timMessage) as ChatCustomAudioMessage
            var soundUuid = fileMessageData.audioUuid
            length = fileMessageData.duration
            if (g0_2.g(msg.dataPath)) {
                // When this check holds for the audio UUID, the message ID becomes the local file
                // name instead.
                if (g0_2.g(soundUuid)) {
                    soundUuid = timMessage.msgID
                }
                // For own messages, a name derived from the url replaces the UUID whenever the url
                // passes the check.
                if (msg.isSelf) {
                    if (!g0_2.g(fileMessageData.url)) {
                        soundUuid = j_2.a(fileMessageData.url).toString()
                    }
                }
                getSoundQiniu(msg, soundUuid, fileMessageData.url)
            }
        } else if (timMessage.getElemType() == V2TIMElem.V2TIM_ELEM_TYPE_SOUND) {
            val sound = timMessage.getSoundElem()
            length = sound.getDuration()
            // getSound returns before any download finishes, so dataPath can still be empty on the
            // first bind.
            if (TextUtils.isEmpty(msg.dataPath)) {
                getSound(msg, sound)
            }
        } else {
            return
        }
        // A zero duration is shown and sized as 1, so neither the bubble width nor the label is
        // ever 0.
        if (length == 0) length = 1
        val frameParams = msgContentFrame.layoutParams
        // Width is AUDIO_MIN_WIDTH plus e0_2.a of six units per second, capped at AUDIO_MAX_WIDTH;
        // for example, a 10-second clip adds e0_2.a(60f).
        frameParams.width = AUDIO_MIN_WIDTH + e0_2.a((length * 6).toFloat())
        if (frameParams.width > AUDIO_MAX_WIDTH) {
            frameParams.width = AUDIO_MAX_WIDTH
        }
        msgContentFrame.setLayoutParams(frameParams)
        binding.audioTimeTv.setText(length.toString())
        msgContentFrame.setOnClickListener2 {
            val audioPlayer: AudioPlayer = AudioPlayer.getInstance()
            // A tap while the shared player is busy only stops playback and does not start this
            // message.
            if (audioPlayer.isPlaying) {
                audioPlayer.stopPlay()
                return@setOnClickListener2
            }
            // With no local file yet, the tap only shows a tip.
            if (TextUtils.isEmpty(msg.dataPath)) {
                ToastUtil.toastLongMessage(
                    TUIKit.getAppContext().getString(R.string.voice_play_tip)
                )
                return@setOnClickListener2
            }
            binding.audioPlayIv.setImageResource(
                if (msg.isSelf) R.drawable.play_voice_me_message else R.drawable.play_voice_message
            )
            // This cast requires both play drawables to be animation drawables.
            val drawable = binding.audioPlayIv.drawable as AnimationDrawable
            drawable.start()
            // Marking the message read in memory keeps the unread mark hidden when the row is
            // bound again.
            msg.customInt = READ
            unreadAudioText.visibility = View.GONE
            AudioPlayer.getInstance()
                .startPlay(msg.dataPath) { _ ->
                    binding.audioPlayIv.post {
                        drawable.stop()
                        binding.audioPlayIv.setImageResource(
                            if (msg.isSelf) R.drawable.voice_msg_me_playing_3 else R.drawable.voice_msg_playing_3
                        )
                    }
                }
        }
    }

    private fun getSound(msgInfo: MessageInfo, soundElemEle: V2TIMSoundElem) {
        val filePath: String =
            TUIKitConstants.RECORD_DOWNLOAD_DIR + soundElemEle.getUUID()
        // Any UUID that resolves outside the record directory, for example one containing "../",
        // is skipped, and dataPath stays unset.
        if (!isInsideRecordDir(filePath)) {
            return
        }
        val file = File(filePath)
        // An existing file is reused without downloading.
        if (!file.exists()) {
            soundElemEle.downloadSound(
                filePath,
                object : V2TIMDownloadCallback {
                    // Failure is only logged; dataPath stays unset, so tapping keeps showing the
                    // tip.
                    override fun onError(code: Int, desc: String) {
                        TUIKitLog.e(
                            "getSoundToFile failed code = ",
                            code.toString() + ", info = " + desc
                        )
                    }

                    override fun onProgress(progressInfo: V2TIMElem.V2ProgressInfo) {
                        TUIKitLog.i(
                            "downloadSound progress current:",
                            progressInfo.getCurrentSize()
                                .toString() + ", total:" + progressInfo.getTotalSize()
                        )
                    }

                    override fun onSuccess() {
                        // Only the stored path changes here; the row picks it up on the next tap.
                        msgInfo.setDataPath(filePath)
                    }
                }
            )
        } else {
            msgInfo.setDataPath(filePath)
        }
    }

    /***
     * 七牛下载文件
     * @param filePath 文件名字
     * @param url 文件地址
     */
    private fun getSoundQiniu(msgInfo: MessageInfo, filePath: String, url: String) {
        // Returns without setting dataPath when the name fails this check.
        if (g0_2.g(filePath)) {
            return
        }
        // This local value shadows the parameter, turning the bare name into a full path under
        // RECORD_DOWNLOAD_DIR.
        val filePath: String = TUIKitConstants.RECORD_DOWNLOAD_DIR + filePath
        if (!isInsideRecordDir(filePath)) {
            return
        }
        val file = File(filePath)
        if (!file.exists()) {
            q_2.d()
                .c(InitBean.imgAddPrefix(url))
                .setPath(filePath)
                .d(true)
                .H(object : DownloadCallbackAdapter() {
                    // Only completion sets dataPath; no other outcome is handled here.
                    override fun completed(task: a) {
                        msgInfo.setDataPath(filePath)
                    }
                })
                .start()
        } else {
            msgInfo.setDataPath(filePath)
        }
    }

    /**
     * Canonical paths resolve "..", "." and symlinks. Adding a trailing separator stops a sibling
     * such as "/a/records2" from matching the base "/a/records". An IOException while resolving
     * counts as outside, so callers skip the file.
     */
    private fun isInsideRecordDir(path: String): Boolean {
        return try {
            val base = File(TUIKitConstants.RECORD_DOWNLOAD_DIR).canonicalPath
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            File(path).canonicalPath.startsWith(prefix)
        } catch (e: IOException) {
            false
        }
    }

    companion object {
        /**
         * Stored in customInt once playback starts.
         */
        private const val READ = 1
        private const val UNREAD // 未读标识
                = 0
        private val AUDIO_MIN_WIDTH = e0_2.a(80f)
        private val AUDIO_MAX_WIDTH = e0_2.a(250f)
    }
}

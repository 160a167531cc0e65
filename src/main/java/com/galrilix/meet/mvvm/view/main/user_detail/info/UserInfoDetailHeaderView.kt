/*
 * Stacks a photo banner above a voice-signature chip, and bindUserInfo fills both from one user.
 * The photo list starts with the avatar and then adds the profile photos. The chip is hidden when
 * there is no voice_signature. The voice length arrives through VideoUtil's callback, so getTime
 * returns null until that callback runs.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.info

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.PhotoBean
import com.evtevex.utils.bean.UserInfoBean
import com.evtevex.utils.bean.ViewVoiceBean
import com.evtevex.utils.inter.StrListener
import com.evtevex.utils.util.LMediaPlayerManger
import com.evtevex.utils.util.VideoUtil

/** The profile header of the ASJY flavour: the avatar and photos, and the voice signature. */
class UserInfoDetailHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val photos = UserInfoDetailImageBannerView(context)
    private val voice = ViewVoiceSign(context)
    private var time: String? = null

    init {
        orientation = VERTICAL
        // The banner is 360 dp tall, converted to pixels by density; for example, a density of 3.0
        // gives 1080 px.
        addView(photos, LayoutParams(LayoutParams.MATCH_PARENT, (360 * resources.displayMetrics.density).toInt()))
        addView(voice, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun bindUserInfo(user: UserInfoBean?) {
        val list = mutableListOf<PhotoBean>()
        // A null user or an empty avatar adds no avatar entry, and with no photos either the
        // banner receives an empty list.
        if (!user?.head_portrait.isNullOrEmpty()) list.add(PhotoBean(user!!.head_portrait))
        user?.users_photo?.let { list.addAll(it) }
        photos.updatePhotos(list)
        val url = user?.voice_signature
        // Visibility is set before the early return, so binding a user without a voice hides a
        // chip shown for an earlier user.
        voice.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (url.isNullOrEmpty()) return
        // The prefixed url is used only to read the length. The chip keeps the raw url and adds
        // the prefix itself when it plays.
        VideoUtil.obtainVideoDurationByThread(InitBean.imgAddPrefix(url), object : StrListener {
            override fun result(s: String) {
                time = s
                voice.i(ViewVoiceBean().also { it.url = url; it.time = s })
            }
        })
    }

    /** The voice signature's length in seconds, once read. */
    fun getTime(): String? = time

    /**
     * Stops the player from LMediaPlayerManger.getInstance(), the same player the chip plays
     * through.
     */
    fun pauseVoice() {
        LMediaPlayerManger.getInstance().stopMediaPlayer()
    }
}

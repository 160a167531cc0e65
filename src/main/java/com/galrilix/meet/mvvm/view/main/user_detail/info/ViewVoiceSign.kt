package com.galrilix.meet.mvvm.view.main.user_detail.info

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.bean.ViewVoiceBean
import com.evtevex.utils.util.LMediaPlayerManger

/** A voice signature: shows its length in seconds and plays it on a tap. */
class ViewVoiceSign @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var voice: ViewVoiceBean? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        setOnClickListener {
            voice?.let { LMediaPlayerManger.getInstance().playMusic(0, InitBean.imgAddPrefix(it.url), false, null) }
        }
    }

    /** Shows [bean] (url and length in seconds). */
    fun i(bean: ViewVoiceBean) {
        voice = bean
        text = "${bean.time}\""
    }
}

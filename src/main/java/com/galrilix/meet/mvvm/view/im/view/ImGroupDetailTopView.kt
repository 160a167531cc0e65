/*
 * Inflates layout_im_group_top into this FrameLayout once, at construction, so the ids looked up
 * later are its own children. showGroupInfo can then be called any number of times to redraw the
 * avatar, name and notice from an ImGroupBean.
 */
package com.galrilix.meet.mvvm.view.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.e0_2
import com.evtevex.utils.bean.ImGroupBean
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.image.ImageLoaderUtils
import com.garsaren.citymet.R

/** The head of a family's detail page (ImGroupDetailActivity's v_group_top): avatar, name, notice. */
class ImGroupDetailTopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_im_group_top, this)
    }

    /**
     * Each call looks the three views up again. A null bean is still drawn: imgAddPrefix receives
     * null and both texts are set to null, which leaves them empty.
     */
    fun showGroupInfo(bean: ImGroupBean?) {
        ImageLoaderUtils.displayImageBorder(
            context, InitBean.imgAddPrefix(bean?.gAvatar), findViewById<ImageView>(R.id.iv_group_avatar), e0_2.a(10f), 0
        )
        findViewById<TextView>(R.id.tv_group_title).text = bean?.gName
        findViewById<TextView>(R.id.tv_group_notice).text = bean?.gNotice
    }
}

/*
 * Inflates a two-button bar whose clicks use the last user given to initUserInfo or bindUserInfo.
 * Both methods only store that user and redraw nothing.
 */
package com.galrilix.meet.mvvm.view.main.user_detail.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.evtevex.utils.bean.UserInfoBean
import com.garsaren.citymet.R
import com.tencent.qcloud.meet_tim.TIMHelper

/** The bottom bar of another user's profile: chat with them, or call them (video). */
class UserInfoDetailBottomBtnView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Stays null until a user is set, and while it is null both buttons do nothing.
     */
    private var user: UserInfoBean? = null

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_user_info_detail_bottom_btn, this)
        findViewById<android.view.View>(R.id.tv_bottom_chat).setOnClickListener {
            user?.let { TIMHelper.toChatC2C(it, null) }
        }
        findViewById<android.view.View>(R.id.tv_bottom_video).setOnClickListener {
            user?.let { TIMHelper.toC2CCall(true, it.uid, it.nickname, it.head_portrait) }
        }
    }

    fun initUserInfo(info: UserInfoBean?) {
        user = info
    }

    /**
     * Behaves exactly like initUserInfo, so callers of either name get the same result.
     */
    fun bindUserInfo(info: UserInfoBean?) = initUserInfo(info)
}

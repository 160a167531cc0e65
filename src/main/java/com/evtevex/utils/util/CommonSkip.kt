/*
 * Entry points that open the quick-match screen with the user's head portrait and a mode: 1 from
 * speedAudio, 2 from speedVideo, 3 from speedVideo10. Checks run in a fixed order: an active
 * IMManager call, then a conflicting FloatingWindowManager floating type, each with its own toast,
 * then UserManager.isWomanRealName(). When the last check fails, the method returns with no toast.
 */
package com.evtevex.utils.util

import com.evtevex.utils.manager.IMManager
import com.evtevex.utils.manager.RouterManager
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.util.Commom.toast
import com.evtevex.utils.util.floating_window.ENUM_FLOATING_WINDOW_TYPE
import com.evtevex.utils.util.floating_window.FloatingWindowManager

/**
 * 跳转
 */

object CommonSkip {


    fun speedAudio() {
        if (IMManager.isCalling()) {
            "当前在通话中".toast()
            return
        }
        // The audio match is blocked by both video floating types, SPEED_VIDEO and SPEED_VIDEO_10.
        if (FloatingWindowManager.getInstance().typeFloating == ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO) {
            "视频速配中".toast()
            return
        }
        if (FloatingWindowManager.getInstance().typeFloating == ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO_10) {
            "心动速配中".toast()
            return
        }
        if (!UserManager.isWomanRealName()) return
        // user!! throws if UserManager.user is null once isWomanRealName() has passed.
        RouterManager.openQuickMatingActivity(UserManager.user!!.head_portrait, 1)
    }


    fun speedVideo() {
        if (IMManager.isCalling()) {
            "当前在通话中".toast()
            return
        }
        // Only SPEED_AUDIO blocks here, so this mode still opens while a SPEED_VIDEO_10 window is
        // showing.
        if (FloatingWindowManager.getInstance().typeFloating == ENUM_FLOATING_WINDOW_TYPE.SPEED_AUDIO) {
            "语音速配中".toast()
            return
        }
        if (!UserManager.isWomanRealName()) return
        RouterManager.openQuickMatingActivity(UserManager.user!!.head_portrait, 2)
    }

    fun speedVideo10() {
        if (IMManager.isCalling()) {
            "当前在通话中".toast()
            return
        }

        // This mode is blocked by SPEED_AUDIO and SPEED_VIDEO, but not by its own SPEED_VIDEO_10
        // type.
        if (FloatingWindowManager.getInstance().typeFloating == ENUM_FLOATING_WINDOW_TYPE.SPEED_AUDIO) {
            "语音速配中".toast()
            return
        }

        if (FloatingWindowManager.getInstance().typeFloating == ENUM_FLOATING_WINDOW_TYPE.SPEED_VIDEO) {
            "视频速配中".toast()
            return
        }

        if (!UserManager.isWomanRealName()) return
        RouterManager.openQuickMatingActivity(UserManager.user!!.head_portrait, 3)
    }


}

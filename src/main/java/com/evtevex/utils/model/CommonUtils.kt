package com.evtevex.utils.model

import android.app.Activity
import com.evtevex.utils.manager.UserManager

/**
 * Shared checks: membership levels of the signed-in user ("1" not a member, "2" VIP, "3" and
 * "4" SVIP) and whether the app already runs other pages.
 */
object CommonUtils {

    /** True when [activity] is not the root of its task, so other pages of the app run below it. */
    @JvmStatic
    fun isAll(activity: Activity): Boolean = !activity.isTaskRoot

    /** VIP or SVIP. */
    @JvmStatic
    fun isVip(): Boolean = isMember(UserManager.user?.is_member)

    /** SVIP only. */
    @JvmStatic
    fun issVip(): Boolean = isSvip(UserManager.user?.is_member)

    internal fun isMember(isMember: String?) = isMember == "2" || isSvip(isMember)

    internal fun isSvip(isMember: String?) = isMember == "3" || isMember == "4"
}

/*
 * Groups app-wide constants and switches. MAJIA lists the package-name endings that pName() can
 * return, ServeType names the server environments, and SPEED_TYPE numbers the call and matching
 * modes. The companion object answers runtime questions from the running app's package and label,
 * the stored audit switch and the current user, and several of its answers are fixed values.
 */
package com.evtevex.utils.constant

import android.app.Activity
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.manager.UserManager
import kotlin.random.Random

/**
 * 应用级常量与开关：马甲包名、服务器环境、速配/通话类型等
 */
class AppConstants {

    /**
     * 马甲包：值为应用包名的最后一段，pName() 返回当前包对应的值
     */
    object MAJIA {
        /**
         * Compared with pName(): a package name ending in ".citymet" gives "citymet", which equals
         * CITYMET.
         */
        const val MEET = "meet"
        const val NIGHTLOVE = "nightlove"
        const val CITYMET = "citymet"
        const val FOREGATHER = "foregather"
        const val ASJY = "asjy"
        const val NEARBYAPPOINTMENT = "nearbyappointment"
    }

    /**
     * 服务器环境，serverType() 返回其中之一的 pname
     */
    enum class ServeType(val pname: String) {
        /**
         * serverType() returns RELEASE's pname, so it never selects TEST, DEVELOP or
         * DEVELOP_LOCAL.
         */
        RELEASE("release"),
        TEST("test"),
        DEVELOP("develop"),
        DEVELOP_LOCAL("develop_local")
    }

    /**
     * 通话/速配类型。CALL_AUDIO、CALL_VIDEO、CALL_VIDEO_10 与速配页的 speedType 1、2、3 一致。
     */
    enum class SPEED_TYPE(@get:JvmName("stateValue") val state: Int) {
        NONE(0),
        CALL_AUDIO(1),
        CALL_VIDEO(2),
        CALL_VIDEO_10(3),
        CALL_AUDIO_AUTO_ANSWER(4),
        CALL_VIDEO_AUTO_ANSWER(5),
        CALL_VIDEO_10_AUTO_ANSWER(6),
        NORMAL_CALL_AUDIO(7),
        NORMAL_CALL_VIDEO(8),
        CALL_AUDIO_CALLBACK(9),
        CALL_VIDEO_CALLBACK(10),
        CALL_VIDEO_10_CALLBACK(11);

        /**
         * Java code can call both getState() and stateValue(); the property getter is renamed to
         * stateValue because its default name, getState, would clash with this explicit method.
         */
        fun getState(): Int = state
    }

    /**
     * TAG_HSB_1 draws a new hue in [0, 360) on every read, because nextFloat() lies in [0, 1);
     * isScreenShotAble() returns true when no user is logged in, since null is not "1".
     */
    companion object {

        /**
         * 标签背景色的色相（0 到 360 之间随机），每次读取都不同
         */
        val TAG_HSB_1: Float
            get() = Random.nextFloat() * 360f

        /** 当前马甲包：应用包名的最后一段 */
        @JvmStatic
        fun pName(): String? = Utils.getApp().packageName?.substringAfterLast('.')

        /** 应用名（桌面名称） */
        @JvmStatic
        fun appName(): String =
            Utils.getApp().applicationInfo.loadLabel(Utils.getApp().packageManager).toString()

        /** 文案中使用的应用简称 */
        @JvmStatic
        fun simpleName(): String = appName()

        /** 当前服务器环境（ServeType 的 pname） */
        @JvmStatic
        fun serverType(): String = ServeType.RELEASE.pname

        /**
         * This is false, because serverType() is fixed to "release".
         */
        @JvmStatic
        fun isTestServer(): Boolean = serverType() == ServeType.TEST.pname

        /** 是否是测试人员 */
        @JvmStatic
        fun IS_TESTER(): Boolean = false

        /** 审核开关：登录时由服务端下发（User.off），1 为审核中 */
        @JvmStatic
        fun auditSwitch(): Boolean = SpKeyConfig.getAuditSwitch() == 1

        /** 美颜功能是否开放 */
        @JvmStatic
        fun MEIYAN_AVAILABLE(): Boolean = true

        /** 私聊中索要微信功能是否开放 */
        @JvmStatic
        fun TOGGLE_IM_ASK_WECHAT(): Boolean = true

        /**
         * 是否允许截图：用户信息 is_screenshot 为 "1" 时关闭截图
         */
        @JvmStatic
        fun isScreenShotAble(activity: Activity?): Boolean = UserManager.user?.is_screenshot != "1"
    }
}

/*
 * Obtains a device identifier, preferring an OAID and falling back to the IMEI. fetchDeviceIds
 * asks fetchOaid for an OAID and handles the answer on the UI thread. When g0_2.e returns false
 * for that answer it is used as is; otherwise fetchImei runs, taking a branch chosen by Android
 * version. Every path ends in one listener call with a string, empty on failure. fetchDeviceIds
 * wraps it in a Local5StringBean with the OAID first and the IMEI second, setting the unused slot
 * to "".
 */
package com.galrilix.meet.utils

import android.Manifest
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.b0_2
import com.blankj.utilcode.util.g0_2
import com.evtevex.utils.bean.Local5StringBean
import com.evtevex.utils.constant.MC
import com.evtevex.utils.inter.AnyListener2
import com.evtevex.utils.net.NetCommon
import com.evtevex.utils.util.FProcessUtil
import com.evtevex.utils.util.L
import com.evtevex.utils.util.PermissionUtil
import p1.c_2

object OaidHelper {

    // OAID 获取失败：通过反射获取IMEI
    private fun fetchImei(context: Context, listener: AnyListener2<String>?) {
        // This catch covers exceptions raised before the permission request is made, such as a
        // failed getMethod, and reports "".
        try {
            val system = Build.VERSION.SDK_INT
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Below API 21 the deviceId value is passed on unchanged, so it may be null, unlike
            // the other branches, which substitute "".
            if (system < Build.VERSION_CODES.LOLLIPOP) {
                L.m(MC.M_OAID, "getIMEI::android_version: 小于 5.0")
                val imei = manager.deviceId
                listener?.result(imei)
            } else if (system < Build.VERSION_CODES.M) {
                L.m(MC.M_OAID, "getIMEI::android_version: 小于 6.0")
                val method = manager.javaClass.getMethod("getImei")
                if (listener != null) {
                    val imei = method.invoke(manager) as? String
                    listener.result(imei?:"")
                }
            } else if (system < 29) {
                L.m(MC.M_OAID, "getIMEI::android_version: 6.0~9.0 ")
                PermissionUtil.requestPermission(FProcessUtil.getTopActivity(),
                    object : PermissionUtil.IPermissionListener {
                        override fun permissionDenied() {
                            L.m(MC.M_OAID, "getIMEI::android_version: 6.0~9.0 没有权限")
                            listener?.result("")

                        }

                        override fun permissionGranted() {
                            val imei = try {
                                val method = manager.javaClass.getMethod("getImei")
                                method.invoke(manager) as? String
                            } catch (e: Exception) {
                                L.m(MC.M_OAID, "getIMEI::" + e.message)
                                null
                            }
                            listener?.result(imei?:"")
                            L.m(MC.M_OAID, "getIMEI::android_version: 6.0~9.0 imei::" + (imei?:""))
                        }
                    }, "", Manifest.permission.READ_PHONE_STATE)
            } else {
                // From API 29 on, no read is attempted and "" is reported.
                L.m(MC.M_OAID, "getIMEI::android_version >= 10.0")
                listener?.result("")
            }
        } catch (e: Exception) {
            L.m(MC.M_OAID, "getIMEI::" + e.message)
            listener?.result("")
        }
    }

    private class OaidCallback : c_2 {

        private val listener: AnyListener2<String>
        constructor(listener: AnyListener2<String>) {
            this.listener =
                listener
        }

        /**
         * Any exception reported through b yields "", so the caller still gets exactly one result.
         */
        override fun b(e: Exception?) {
            listener.result("")
        }

        override fun a(oaid: String?) {
            try {
                // When g0_2.e returns true for the value, "" is reported. Otherwise the value is
                // passed to b0_2.c().q under "key_oaid" and then returned.
                if (g0_2.e(oaid)) {
                    this.listener.result("")
                    return
                }
                L.m(MC.M_OAID, "supported::true, oaid:$oaid")
                b0_2.c().q("key_oaid", oaid)
                this.listener.result(oaid)
            } catch (e: Exception) {
                // Exceptions are sent through NetCommon.feedbackErrorInfo before "" is reported.
                NetCommon.feedbackErrorInfo(
                    "1",
                    "获取OAID",
                    "获取OAID异常",
                    "2204231243",
                    e.toString(),
                    null
                )
                L.m(MC.M_OAID, "exception::$e")
                this.listener.result("")
            }
        }
    }

    fun fetchOaid(cxt: Context, listener2: AnyListener2<String>) {
        // When p1.a.q returns false for the context, "" is reported at once and p1.a.g is never
        // called.
        if (!p1.a.q(cxt)) {
            L.m(MC.M_OAID, "supported::false")
            listener2.result("")
            return
        }
        p1.a.g(cxt, OaidCallback(listener2))
    }
    /**
     * result:: DeviceIds：oaid 或 imei
     */
    fun fetchDeviceIds(cxt: Context, listener: AnyListener2<Local5StringBean>?) {
        fetchOaid(cxt,object : AnyListener2<String> {
                override fun result(oaid: String?) {
                    // Switches to the UI thread because fetchImei may request a permission on the
                    // top activity.
                    ThreadUtils.runOnUiThread {
                        if (g0_2.e(oaid)) {
                            // OAID 获取失败：通过反射获取IMEI
                            fetchImei(cxt, object : AnyListener2<String> {
                                override fun result(imei: String?) {
                                    L.m(MC.M_OAID, "imei_id::$imei")
                                    // The IMEI is passed to b0_2.c().q under "key_imei" even when
                                    // it is empty. The listener may be null, and the lookup still
                                    // runs.
                                    b0_2.c().q("key_imei", imei)
                                    listener?.result(Local5StringBean("", imei))
                                }
                            })
                        } else {
                            b0_2.c().q("key_oaid", oaid)
                            listener?.result(Local5StringBean(oaid, ""))
                        }
                    }
                }

            })
    }
}

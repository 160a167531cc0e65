/*
 * Shared Android helpers. One reads a manifest meta-data value by key, and one paints a TextView's
 * text with a two-colour linear gradient. Toast extensions for String and Int skip their empty or
 * zero case, and other files import them as Commom.toast.
 */
package com.evtevex.utils.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextPaint
import android.text.TextUtils
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils

object Commom {

    fun getAppMetaData(context: Context?, key: String?): String? {
        var resultData: String? = null
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                val packageManager = context.packageManager
                val applicationInfo =
                    packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (null != applicationInfo.metaData) {
                    val objResult = applicationInfo.metaData[key]
                    // A present metaData bundle without the key gives "" rather than null. Any
                    // other value is returned through toString(). Null comes back only when the
                    // guards fail, the bundle is missing or the lookup throws.
                    resultData = objResult?.toString() ?: ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return resultData
    }

    /**
     * TextView设置渐变色
     *
     */
    fun setTextViewStyles(text: TextView) {
        val textPaint: TextPaint = text.paint
        val width: Float = textPaint.measureText(text.text.toString())
        // The gradient spans from (0,0) to the measured text width and the text size, so it
        // follows the text as measured at this call.
        val shader = LinearGradient(
            0f,
            0f,
            width,
            text.textSize,
            Color.parseColor("#FD7100"),
            Color.parseColor("#FF2912"),
            Shader.TileMode.CLAMP
        )
        textPaint.shader = shader
        //设置渐变后需要刷新控件
        text.invalidate()
    }

    /** The same toast for callers that pass the text: Commom.toast(text). */
    @JvmName("toastText")
    fun toast(text: String?) = text?.toast()

    fun String.toast() {
        // Returns without a toast when StringUtils.e(this) is true.
        if (StringUtils.e(this)) {
            return
        }
        ToastUtils.F(this)
    }

    fun Int.toast() {
        // Zero is skipped before StringUtils.c is reached.
        if (this == 0) {
            return
        }
        ToastUtils.F(StringUtils.c(this))
    }

    // Logging is disabled; this is a no-op.
    fun String.log(tag: String = "YFFS") {
    }
}

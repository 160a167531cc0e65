package com.evtevex.utils.net.config

import android.content.pm.PackageManager
import com.blankj.utilcode.util.Utils
import com.evtevex.utils.net.ApiURL

/**
 * 网络配置：Retrofit 的基础地址与公共请求头里的渠道信息
 */
object NetConfig {

    /** 渠道号在 AndroidManifest 的 application meta-data 中的 key */
    private const val META_CHANNEL = "UMENG_CHANNEL"

    /** 未配置渠道时使用的渠道名 */
    private const val DEFAULT_CHANNEL = "official"

    private var channel: String? = null

    /**
     * Retrofit 创建时使用的基础地址。请求发出前 BaseUrlInterceptor 会把包含此地址的请求改写到
     * ApiURL.getBaseFmUrl() 当前选中的服务器。
     */
    @JvmStatic
    fun baseUrl(): String = ApiURL.RELEASE_URL

    /** 渠道号：读取 manifest meta-data，读不到时为 official */
    @JvmStatic
    fun channel(): String {
        channel?.let { return it }
        val value = try {
            val app = Utils.getApp()
            app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                .metaData?.get(META_CHANNEL)?.toString()
        } catch (e: Exception) {
            null
        }
        val result = if (value.isNullOrEmpty()) DEFAULT_CHANNEL else value
        channel = result
        return result
    }

    /** iOS 广告标识，Android 端没有，固定为空 */
    @JvmStatic
    fun idfa(): String = ""
}

/*
 * Requests aimed at the app's main API host are moved onto the scheme, host and port returned by
 * ApiURL, then given a fixed set of user, device and app headers before being passed on. A request
 * whose URL contains "http" but not NetConfig.baseUrl() is forwarded unchanged. So is a request
 * whose chosen base URL fails to parse. Otherwise the original path, query, method and body are
 * kept, and only the address and the headers change.
 */
package com.evtevex.utils.net.interceptor

import android.annotation.SuppressLint
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.evtevex.utils.bean.UserLogin
import com.evtevex.utils.manager.UserManager
import com.evtevex.utils.net.ApiURL
import com.evtevex.utils.net.config.NetConfig
import com.evtevex.utils.util.FNetUtils
import com.evtevex.utils.util.SystemUtils
import com.evtevex.utils.util.ZZUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor : Interceptor {

    @SuppressLint("MissingPermission")
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val url = originalRequest.url
        val urlStr = url.toString()

        // 不包含主域名的url 不需要做更改
        if (urlStr.contains("http") && !urlStr.contains(NetConfig.baseUrl())) {
            return chain.proceed(originalRequest)
        }

        val builder = originalRequest.newBuilder()
        // 去掉修改base url的header
        val baseUrlForceRelease = originalRequest.header("key_url_force_release") == "1"
        val baseUrl = ApiURL.getBaseFmUrl(baseUrlForceRelease)
        // The control header is dropped from the outgoing request, but only on the rewrite path.
        // The early returns send the original request, so the header is still present there.
        builder.removeHeader("key_url_force_release")

        // If the base URL string is not a valid HTTP URL, the original request is sent without the
        // rewrite and without any of the added headers.
        val newBaseUrl = baseUrl.toHttpUrlOrNull() ?: return chain.proceed(originalRequest)
        // Only scheme, host and port are taken from the new base URL. The request's encoded path
        // and query stay as they were, so any path segments in the base URL are not applied.
        val newHttpUrl = url.newBuilder()
                .scheme(newBaseUrl.scheme)
                .host(newBaseUrl.host)
                .port(newBaseUrl.port)
                .build()
        val tokenUser: UserLogin? = UserManager.getUser()
        // With no logged-in user, or a null token, the token header is still sent with an empty
        // value.
        val token: String = tokenUser?.token ?: ""
        // header() replaces any existing value with the same name, so these values override
        // headers the caller set. The subchannel is the channel plus "_01", so channel "abc" gives
        // "abc_01". Network type and operator name are URL-encoded because OkHttp rejects
        // non-ASCII header values, and operator names can contain them.
        val request = builder
                .url(newHttpUrl)
                .header("token", token)
                .header("ip", FNetUtils.currentIp)
                .header("channel", NetConfig.channel())
                .header("subchannel", NetConfig.channel() + "_01")
                .header("platform", "1")
                .header("androidid", DeviceUtils.getAndroidID())
                .header("oaid", SPUtils.getInstance().getString("key_oaid", ""))
                .header("imei", SPUtils.getInstance().getString("key_imei", ""))
                .header("mid", DeviceUtils.getUniqueDeviceId())
                .header("udid", DeviceUtils.getUniqueDeviceId())
                .header("idfa", NetConfig.idfa())
                .header("invitationcode",ZZUtils.getInvitationCode())
                .header("mac", "")
                .header("screenpx", ScreenUtils.getAppScreenWidth().toString() + "x" + ScreenUtils.getAppScreenHeight())
                .header("devicename", DeviceUtils.getManufacturer())
                .header("deviceosver", DeviceUtils.getSDKVersionName())
                .header("networktype", EncodeUtils.urlEncode(NetworkUtils.getNetworkType().toString()))
                .header("netmarket", EncodeUtils.urlEncode(PhoneUtils.getSimOperatorName()))
                .header("packagename", AppUtils.getAppPackageName())
                .header("ispirated", if (SystemUtils.isRooted()) "1" else "0")
                .header("make", Build.BRAND)
                .header("versioncode", AppUtils.getAppVersionName())
                .build()
        return chain.proceed(request)
    }
}

package com.galrilix.meet.common

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import android.widget.Toast
import com.evtevex.utils.base.MyContentProvider
import com.evtevex.utils.util.H5PosterUtil
import com.garsaren.citymet.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.ByteArrayOutputStream

/**
 * App-side actions that the common code reaches by reflection (by method name, as statics):
 * the last-touch record and the WeChat shares of the invitation poster and link.
 */
object CommonReflect {
    private const val THUMB_SIZE = 150

    /** elapsedRealtime of the last touch-down on any page (0 before the first). */
    @JvmStatic
    var lastScreenTouchedTime = 0L
        private set

    @JvmStatic
    fun recordLastScreenTouched() {
        lastScreenTouchedTime = SystemClock.elapsedRealtime()
    }

    /** Shares the invitation poster made from [posterUrl] and [inviteCode] to a WeChat chat. */
    @JvmStatic
    fun shareImageByWechat(posterUrl: String?, inviteCode: String?) {
        shareImage(posterUrl, inviteCode, SendMessageToWX.Req.WXSceneSession)
    }

    /** Shares the invitation poster to WeChat Moments. */
    @JvmStatic
    fun shareImageByWechatMoment(posterUrl: String?, inviteCode: String?) {
        shareImage(posterUrl, inviteCode, SendMessageToWX.Req.WXSceneTimeline)
    }

    /** Shares the link [url] with [title] and [description] to a WeChat chat. */
    @JvmStatic
    fun shareUrlByWechat(url: String?, title: String?, description: String?) {
        shareUrl(url, title, description, SendMessageToWX.Req.WXSceneSession)
    }

    /** Shares the link to WeChat Moments. */
    @JvmStatic
    fun shareUrlByWechatMoment(url: String?, title: String?, description: String?) {
        shareUrl(url, title, description, SendMessageToWX.Req.WXSceneTimeline)
    }

    private fun shareImage(posterUrl: String?, inviteCode: String?, scene: Int) {
        val api = wechat() ?: return
        val poster = H5PosterUtil.createH5PosterImage(posterUrl, inviteCode)
        val msg = WXMediaMessage(WXImageObject(poster))
        msg.thumbData = thumb(poster)
        send(api, msg, "img", scene)
    }

    private fun shareUrl(url: String?, title: String?, description: String?, scene: Int) {
        if (url.isNullOrEmpty()) return
        val api = wechat() ?: return
        val msg = WXMediaMessage(WXWebpageObject(url))
        msg.title = title
        msg.description = description
        send(api, msg, "webpage", scene)
    }

    private fun send(api: IWXAPI, msg: WXMediaMessage, kind: String, scene: Int) {
        val req = SendMessageToWX.Req()
        req.transaction = kind + System.currentTimeMillis()
        req.message = msg
        req.scene = scene
        api.sendReq(req)
    }

    /** The registered WeChat API, or null (with a toast) when WeChat is not installed. */
    private fun wechat(): IWXAPI? {
        val ctx: Context = MyContentProvider.applicationContext
        val appId = ctx.getString(R.string.we_chat_app_id)
        val api = WXAPIFactory.createWXAPI(ctx, appId, true)
        if (!api.isWXAppInstalled) {
            Toast.makeText(ctx, "请先安装微信", Toast.LENGTH_SHORT).show()
            return null
        }
        api.registerApp(appId)
        return api
    }

    private fun thumb(bmp: Bitmap): ByteArray {
        val scale = THUMB_SIZE.toFloat() / maxOf(bmp.width, bmp.height)
        val small = Bitmap.createScaledBitmap(
            bmp, maxOf(1, (bmp.width * scale).toInt()), maxOf(1, (bmp.height * scale).toInt()), true
        )
        val out = ByteArrayOutputStream()
        small.compress(Bitmap.CompressFormat.JPEG, 85, out)
        return out.toByteArray()
    }
}

package com.evtevex.utils.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Looper
import com.bumptech.glide.Glide
import com.evtevex.utils.base.MyContentProvider
import com.evtevex.utils.bean.InitBean
import com.evtevex.utils.net.ApiURL
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.net.URLEncoder
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The invitation poster: the share page URL for an invitation code, its QR code, and a poster
 * image (the server's poster picture with the QR code and the code drawn on it).
 */
object H5PosterUtil {
    private const val QR_SIZE = 400
    private const val LOAD_TIMEOUT_S = 20L

    @Volatile
    private var qrCode: Bitmap? = null

    @Volatile
    private var qrCodeFor: String? = null

    /** The H5 share page that registers the invitee under [inviteCode]. */
    fun requestShareUrl(inviteCode: String?): String =
        ApiURL.getBaseH5Url() + ApiURL.H5_POSTER_SHARE_URL + "?invite_code=" +
            URLEncoder.encode(inviteCode ?: "", "UTF-8")

    /** The QR code of [requestShareUrl]; made once per code and kept for the poster. */
    @Synchronized
    fun createH5PosterQrCode(inviteCode: String?): Bitmap {
        val url = requestShareUrl(inviteCode)
        qrCode?.let { if (qrCodeFor == url) return it }
        val hints = mapOf(EncodeHintType.MARGIN to 1, EncodeHintType.CHARACTER_SET to "UTF-8")
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints)
        val w = matrix.width
        val h = matrix.height
        val pixels = IntArray(w * h) { if (matrix[it % w, it / w]) Color.BLACK else Color.WHITE }
        val bmp = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888)
        qrCode = bmp
        qrCodeFor = url
        return bmp
    }

    /**
     * The poster [posterUrl] with the invitation QR code at the bottom right and the code at the
     * bottom left. When the picture can't be loaded, the QR code and code stand on a white card.
     */
    fun createH5PosterImage(posterUrl: String?, inviteCode: String?): Bitmap {
        val qr = createH5PosterQrCode(inviteCode)
        val poster = posterUrl?.let { loadBitmap(InitBean.imgAddPrefix(it)) }
        val base = poster?.copy(Bitmap.Config.ARGB_8888, true)
            ?: Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val canvas = Canvas(base)
        val width = base.width.toFloat()
        val height = base.height.toFloat()
        val margin = width / 20f
        val qrSide = width / 4f
        val pad = qrSide / 16f
        val qrRect = RectF(width - margin - qrSide, height - margin - qrSide, width - margin, height - margin)
        val white = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        canvas.drawRoundRect(
            RectF(qrRect.left - pad, qrRect.top - pad, qrRect.right + pad, qrRect.bottom + pad), pad, pad, white
        )
        canvas.drawBitmap(qr, null, qrRect, Paint(Paint.FILTER_BITMAP_FLAG))
        if (!inviteCode.isNullOrEmpty()) {
            val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.BLACK
                textSize = width / 24f
                isFakeBoldText = true
            }
            val label = "邀请码：$inviteCode"
            val textWidth = text.measureText(label)
            val baseline = qrRect.bottom - pad
            canvas.drawRoundRect(
                RectF(margin - pad, baseline - text.textSize - pad, margin + textWidth + pad, baseline + pad * 2),
                pad, pad, white
            )
            canvas.drawText(label, margin, baseline, text)
        }
        return base
    }

    /** Loads [url] through Glide and waits for it (off the main thread, which Glide requires). */
    private fun loadBitmap(url: String): Bitmap? {
        if (url.isEmpty()) return null
        val load = Callable<Bitmap?> {
            Glide.with(MyContentProvider.applicationContext).asBitmap().load(url).submit()
                .get(LOAD_TIMEOUT_S, TimeUnit.SECONDS)
        }
        return try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                val executor = Executors.newSingleThreadExecutor()
                try {
                    executor.submit(load).get(LOAD_TIMEOUT_S, TimeUnit.SECONDS)
                } finally {
                    executor.shutdown()
                }
            } else {
                load.call()
            }
        } catch (e: Exception) {
            L.d("H5PosterUtil", "poster load failed: $url, $e")
            null
        }
    }
}

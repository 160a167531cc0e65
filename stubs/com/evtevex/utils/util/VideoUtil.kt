// Stands in for the app's recording helper over the microphone (a device): start() opens a
// "recording" and stop() writes it as a short silent WAV file (8 kHz, 8-bit mono) as long as the
// time recorded on the app's clock, at least one second. The duration of a recorded file or URL is
// read with Android's MediaMetadataRetriever.
package com.evtevex.utils.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.evtevex.utils.inter.StrListener
import java.io.File

object VideoUtil {
    private const val RATE = 8000
    private var file: File? = null
    private var startedAt = 0L

    @JvmStatic
    fun start(context: Context) {
        file = File(context.cacheDir, "voice_${System.currentTimeMillis()}.wav")
        startedAt = SystemClock.elapsedRealtime()
    }

    /** The recorded file, or null when nothing is being recorded. */
    @JvmStatic
    fun stop(): File? {
        val out = file ?: return null
        file = null
        val seconds = ((SystemClock.elapsedRealtime() - startedAt) / 1000).coerceAtLeast(1)
        val data = ByteArray((seconds * RATE).toInt()) { 0x80.toByte() }
        out.outputStream().use {
            it.write(wavHeader(data.size))
            it.write(data)
        }
        return out
    }

    private fun wavHeader(dataSize: Int): ByteArray {
        val b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
        b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE)
            .putShort(1).putShort(8)
        b.put("data".toByteArray()).putInt(dataSize)
        return b.array()
    }

    /** Reads the duration (whole seconds) of [url] off the main thread; "" when it can't be read. */
    @JvmStatic
    fun obtainVideoDurationByThread(url: String?, listener: StrListener) {
        Thread {
            val seconds = try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(url, HashMap())
                val ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                retriever.release()
                ms?.toLongOrNull()?.let { (it / 1000).toString() } ?: ""
            } catch (e: Exception) {
                ""
            }
            Handler(Looper.getMainLooper()).post { listener.result(seconds) }
        }.start()
    }
}

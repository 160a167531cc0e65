package com.evtevex.utils.util

import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.media.MediaPlayer

/**
 * One shared MediaPlayer for short sounds: recorded greetings and voice signatures (files or
 * URLs) and raw resources. Starting a sound stops the one playing.
 */
class LMediaPlayerManger private constructor() {

    private var player: MediaPlayer? = null

    /**
     * Plays [path] (a file path or URL) from [position] ms, looping when [looping]; [listener]
     * hears the end of a non-looping play.
     */
    fun playMusic(position: Int, path: String?, looping: Boolean, listener: MediaPlayer.OnCompletionListener?) {
        stopMediaPlayer()
        if (path.isNullOrEmpty()) return
        val mp = newPlayer()
        try {
            mp.setDataSource(path)
            mp.isLooping = looping
            mp.setOnPreparedListener {
                if (position > 0) it.seekTo(position)
                it.start()
            }
            mp.setOnCompletionListener(listener)
            mp.prepareAsync()
            player = mp
        } catch (e: Exception) {
            L.d("LMediaPlayerManger", "playMusic failed: $path, $e")
            mp.release()
        }
    }

    /** Plays a raw resource once; [afd] is closed here. */
    fun playLocalSource(afd: AssetFileDescriptor) {
        stopMediaPlayer()
        val mp = newPlayer()
        try {
            mp.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            mp.setOnPreparedListener { it.start() }
            mp.prepareAsync()
            player = mp
        } catch (e: Exception) {
            L.d("LMediaPlayerManger", "playLocalSource failed: $e")
            mp.release()
        } finally {
            try {
                afd.close()
            } catch (e: Exception) {
            }
        }
    }

    /** Stops and releases the sound playing, if any. */
    fun stopMediaPlayer() {
        val mp = player ?: return
        player = null
        try {
            if (mp.isPlaying) mp.stop()
        } catch (e: IllegalStateException) {
        }
        mp.release()
    }

    private fun newPlayer(): MediaPlayer = MediaPlayer().apply {
        setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
    }

    companion object {
        private val shared by lazy { LMediaPlayerManger() }

        @JvmStatic
        fun getInstance(): LMediaPlayerManger = shared
    }
}

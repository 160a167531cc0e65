/*
 * Plays voice messages through one shared MediaPlayer, so starting a clip always ends the one
 * before. Each start stores one callback, and finish releases the player and tells that callback
 * exactly once, whether the clip ended, was stopped, or failed.
 */
package com.tencent.qcloud.meet_tim.uikit.component;

import android.media.MediaPlayer;

import com.tencent.qcloud.meet_tim.uikit.utils.TUIKitLog;

/**
 * Plays one voice message at a time.
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    /** Told once when playing ends: true when the clip played to its end. */
    public interface Callback {
        void onCompletion(Boolean success);
    }

    private MediaPlayer player;
    private Callback callback;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void startPlay(String path, Callback callback) {
        // Ends any clip already playing first, so its callback hears false before the new callback
        // is stored.
        stopPlay();
        this.callback = callback;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            // Natural end of the clip is the only path that reports true.
            player.setOnCompletionListener(mp -> finish(true));
            player.prepare();
            player.start();
        } catch (Exception e) {
            TUIKitLog.w(TAG, "startPlay failed: " + e.getMessage());
            // A failure in any step, including a bad path, releases the half-built player and
            // tells the new callback false.
            finish(false);
        }
    }

    public void stopPlay() {
        finish(false);
    }

    private void finish(boolean success) {
        if (player != null) {
            player.release();
            player = null;
        }
        // The callback is cleared before it is called, so it runs at most once even if
        // onCompletion starts another clip.
        Callback c = callback;
        callback = null;
        if (c != null) {
            c.onCompletion(success);
        }
    }
}

/*
 * Plays a URL through a new Android MediaPlayer on each play call and draws it onto a TextureView
 * placed in the video view. It reports loading, start, pause, resume, completion, stop and errors
 * to the PlayerListener. init must come before play, because play uses the listener and context.
 * Each play first stops the previous one. The current player and its Surface are shared by play,
 * the texture callbacks and stop.
 */
package com.shop.zhualive.lib.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;

import callback.PlayerListener;

/**
 * The on-demand player: plays a url through Android's MediaPlayer into a TextureView it puts in
 * the shared view, and reports each state to the listener.
 */
class VodPlayer implements PlayerController {
    /**
     * Passed to each listener callback except onError.
     */
    private final boolean isLive;
    private PlayerListener listener;
    private Context context;
    private TXCloudVideoView view;
    private MediaPlayer player;
    private Surface surface;
    /**
     * Volume from 0 to 1. It is kept across plays and applied to each new player once that player
     * is prepared.
     */
    private float volume = 1f;

    VodPlayer() {
        this(false);
    }

    VodPlayer(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public void init(Context context, PlayerListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void setVideoView(TXCloudVideoView view) {
        this.view = view;
    }

    @Override
    public void play(String url, int renderMode) {
        // Releases the previous player and surface first, so the listener hears onStopped before
        // onLoading and at most one player is held.
        stop();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        listener.onLoading(isLive);
        mp.setOnPreparedListener(p -> {
            listener.onPrepared(isLive);
            p.setVolume(volume, volume);
            p.start();
            listener.onStarted(isLive);
        });
        mp.setOnCompletionListener(p -> listener.onCompleted(isLive));
        mp.setOnErrorListener((p, what, extra) -> {
            listener.onError(true, "play error " + what);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mp.setDataSource(url);
        } catch (Exception e) {
            listener.onError(true, String.valueOf(e.getMessage()));
            return;
        }
        if (view != null) {
            TextureView texture = new TextureView(context);
            // Removing the old TextureView fires its destroyed callback. That callback sees an
            // older player and leaves the current surface alone.
            view.removeAllViews();
            view.addView(texture, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            texture.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                    surface = new Surface(st);
                    // The texture may become available after a later play has replaced this
                    // player. The check keeps that surface off the newer player.
                    if (player == mp) mp.setSurface(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                    if (player == mp) {
                        mp.setSurface(null);
                        if (surface != null) surface.release();
                        surface = null;
                    }
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture st) {
                }
            });
        }
        // Preparation runs in the background. The prepared callback above then applies the volume
        // and starts playback.
        mp.prepareAsync();
    }

    @Override
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            listener.onPaused(isLive);
        }
    }

    @Override
    public void resume() {
        if (player != null && !player.isPlaying()) {
            player.start();
            listener.onResumed(isLive);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
            listener.onStopped(isLive);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    @Override
    public void setVolume(int volume) {
        // Clamps to 0..100 and scales: 40 becomes 0.4, 150 becomes 1.0, -5 becomes 0.
        this.volume = Math.max(0, Math.min(100, volume)) / 100f;
        if (player != null) player.setVolume(this.volume, this.volume);
    }
}

package com.galrilix.meet.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * A video view of the moments list and detail: plays its url (looping, through Android's
 * MediaPlayer) on play() once its surface exists, pauses on pause(). With autoplay on
 * (setIsCanAutoplay(1)) it starts by itself as soon as its surface is ready. The state listener
 * hears onReady when the video is prepared, start when it plays and stop when it pauses or ends.
 */
public class VTextureView extends TextureView implements TextureView.SurfaceTextureListener {

    public interface VideoStateListener {
        void onReady();

        void start();

        void stop();
    }

    private String url;
    private VideoStateListener videoStatus;
    private int canAutoplay;
    private boolean wantPlay;
    private MediaPlayer player;
    private Surface surface;

    public VTextureView(Context context) {
        this(context, null);
    }

    public VTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public String getUrl() {
        return url;
    }

    /** A new url drops the player of the old one. */
    public void setUrl(String url) {
        if (this.url != null && this.url.equals(url)) return;
        release();
        this.url = url;
    }

    public VideoStateListener getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(VideoStateListener videoStatus) {
        this.videoStatus = videoStatus;
    }

    /** 1: play as soon as the surface is ready; anything else: wait for play(). */
    public void setIsCanAutoplay(int canAutoplay) {
        this.canAutoplay = canAutoplay;
        if (canAutoplay == 1 && surface != null) play();
    }

    public void play() {
        wantPlay = true;
        if (surface == null || url == null || url.isEmpty()) return;
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(url);
                player.setSurface(surface);
                player.setLooping(true);
                player.setOnPreparedListener(mp -> {
                    if (videoStatus != null) videoStatus.onReady();
                    if (wantPlay) start(mp);
                });
                player.setOnErrorListener((mp, what, extra) -> {
                    release();
                    return true;
                });
                player.prepareAsync();
            } catch (Exception e) {
                release();
            }
        } else if (!player.isPlaying()) {
            start(player);
        }
    }

    private void start(MediaPlayer mp) {
        mp.start();
        if (videoStatus != null) videoStatus.start();
    }

    public void pause() {
        wantPlay = false;
        if (player != null && player.isPlaying()) player.pause();
        if (videoStatus != null) videoStatus.stop();
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
            if (videoStatus != null) videoStatus.stop();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (canAutoplay == 1 || wantPlay) play();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}

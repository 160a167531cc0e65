package com.shop.zhualive.lib.player;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

import callback.PlayerListener;

/**
 * A player of live streams and on-demand videos into one shared view. liveOrVideo 1 picks the
 * on-demand player, anything else the live one. Each setter returns the player for chaining.
 */
public abstract class BasePlayer {
    public abstract TXCloudVideoView getVideoView();

    public abstract BasePlayer init(Context context);

    public abstract BasePlayer pause(int liveOrVideo);

    public abstract BasePlayer resume(int liveOrVideo);

    public abstract BasePlayer setListener(PlayerListener listener);

    public abstract BasePlayer setUrl(String url);

    public abstract BasePlayer setRenderMode(int renderMode);

    public abstract BasePlayer setVolume(int liveOrVideo, int volume);

    public abstract BasePlayer start(int liveOrVideo);

    public abstract BasePlayer stop(int liveOrVideo);
}

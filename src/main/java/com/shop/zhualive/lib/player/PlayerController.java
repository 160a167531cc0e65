package com.shop.zhualive.lib.player;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

import callback.PlayerListener;

/** One player (live or on-demand) that MultiPlayer drives. */
interface PlayerController {
    void init(Context context, PlayerListener listener);

    void setVideoView(TXCloudVideoView view);

    void play(String url, int renderMode);

    void pause();

    void resume();

    void stop();

    /** 0 (mute) to 100. */
    void setVolume(int volume);
}

/*
 * Manages one live and one on-demand PlayerController under fixed map keys and picks one by an int
 * flag: 1 means the on-demand player, and any other value means the live player. init must run
 * first: it builds both controllers, gives each the application context with this object as its
 * event listener, and creates the one shared TXCloudVideoView. start hands that view to the chosen
 * controller and plays the stored url and render mode, so setUrl and setRenderMode must be called
 * before start. Events from either controller come back here and are passed on to the outside
 * listener.
 */
package com.shop.zhualive.lib.player;

import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

import callback.PlayerListener;

/**
 * 混合播放器管理类（直播 & 点播）
 */
final class MultiPlayer extends BasePlayer implements PlayerListener {

    /**
     * Null until init runs, and every selector method reads it, so init must come before any of
     * them.
     */
    Map<String, PlayerController> players;
    private PlayerListener listener;
    private TXCloudVideoView videoView;
    private Context context;
    private String url;
    private int renderMode;

    // 获取视频渲染控件，并清空其原父布局
    @Override
    public TXCloudVideoView getVideoView() {
        // Clearing the whole old parent also removes any siblings; it frees the shared view so a
        // new layout can add it, since Android refuses a child that still has a parent.
        ViewGroup parent = (ViewGroup) videoView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }

        return videoView;
    }

    @Override
    public BasePlayer init(Context context) {
        // Guarding on the stored context makes init run only once; later calls return the same
        // instance unchanged.
        if (this.context == null) {
            // Any context that is not an Application is swapped for its application context, so
            // the long-lived objects do not keep an Activity.
            if (!(context instanceof Application)) {
                context = context.getApplicationContext();
            }

            this.context = context;
            players = new HashMap<>();
            players.put("key_live", new LivePlayer());
            players.put("key_video", new VodPlayer());

            for (String key : players.keySet()) {
                players.get(key).init(this.context, this);
            }

            // One view serves both controllers, and start gives it to whichever controller plays.
            videoView = new TXCloudVideoView(this.context);
        }

        return this;
    }

    @Override
    public BasePlayer pause(int liveOrVideo) {
        PlayerController controller;
        if (liveOrVideo == 1) {
            controller = players.get("key_video");
        } else {
            controller = players.get("key_live");
        }

        if (controller != null) {
            controller.pause();
        }

        return this;
    }

    @Override
    public BasePlayer resume(int liveOrVideo) {
        PlayerController controller;
        // Resuming one player first stops the other, so only one plays into the shared view; for
        // example, resume(1) stops the live player and then resumes the on-demand one.
        if (liveOrVideo == 1) {
            players.get("key_live").stop();
            controller = players.get("key_video");
        } else {
            players.get("key_video").stop();
            controller = players.get("key_live");
        }

        if (controller != null) {
            controller.resume();
        }
        return this;
    }

    @Override
    public BasePlayer setListener(PlayerListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public BasePlayer setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public BasePlayer setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        return this;
    }

    @Override
    public BasePlayer setVolume(int liveOrVideo, int volume) {
        PlayerController controller;
        if (liveOrVideo == 1) {
            controller = players.get("key_video");
        } else {
            controller = players.get("key_live");
        }

        if (controller != null) {
            controller.setVolume(volume);
        }

        return this;
    }

    @Override
    public BasePlayer start(int liveOrVideo) {
        PlayerController controller;
        if (liveOrVideo == 1) {
            controller = players.get("key_video");
        } else {
            controller = players.get("key_live");
        }

        if (controller != null) {
            // The view is set again on each start because it may last have been given to the other
            // controller.
            controller.setVideoView(videoView);
            // Uses the last values given to setUrl and setRenderMode: a null url and mode 0 if
            // those were never called.
            controller.play(url, renderMode);
        }

        return this;
    }

    @Override
    public BasePlayer stop(int liveOrVideo) {
        PlayerController controller;
        if (liveOrVideo == 1) {
            controller = players.get("key_video");
        } else {
            controller = players.get("key_live");
        }

        if (controller != null) {
            controller.stop();
        }

        return this;
    }

    @Override
    public void onStarted(boolean isLive) {
        // Events are dropped while no listener is set, and each forwarding method below does the
        // same.
        if (listener != null) {
            listener.onStarted(isLive);
        }
    }

    @Override
    public void onStopped(boolean isLive) {
        if (listener != null) {
            listener.onStopped(isLive);
        }
    }

    @Override
    public void onLoading(boolean isLive) {
        if (listener != null) {
            listener.onLoading(isLive);
        }
    }

    @Override
    public void onError(boolean isFailed, String msg) {
        if (listener != null) {
            listener.onError(isFailed, msg);
        }
    }

    @Override
    public void onPrepared(boolean isLive) {
        if (listener != null) {
            listener.onPrepared(isLive);
        }
    }

    @Override
    public void onPaused(boolean isLive) {
        if (listener != null) {
            listener.onPaused(isLive);
        }
    }

    @Override
    public void onResumed(boolean isLive) {
        if (listener != null) {
            listener.onResumed(isLive);
        }
    }

    @Override
    public void onCompleted(boolean isLive) {
        if (listener != null) {
            listener.onCompleted(isLive);
        }
    }
}

package com.shop.zhualive.lib.player;

import callback.PlayerListener;

/** Passes the SDK's play events of one player (live or on-demand) to a listener. */
final class PlayEventDispatcher {
    private final boolean isLive;
    private final PlayerListener listener;

    PlayEventDispatcher(boolean isLive, PlayerListener listener) {
        this.isLive = isLive;
        this.listener = listener;
    }
}

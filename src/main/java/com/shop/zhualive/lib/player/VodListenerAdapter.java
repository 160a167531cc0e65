/*
 * Implements the SDK's on-demand play listener while holding a PlayerListener, and builds a
 * PlayEventDispatcher with false and that listener.
 */
package com.shop.zhualive.lib.player;

import com.tencent.rtmp.ITXVodPlayListener;

import callback.PlayerListener;

/**
 * 点播监听类适配器
 */
final class VodListenerAdapter implements ITXVodPlayListener {

    private PlayerListener listener;

    public VodListenerAdapter(PlayerListener listener) {
        this.listener = listener;

        new PlayEventDispatcher(false, listener);
    }
}

package com.shop.zhualive.lib.player;

/** The live player: plays a stream url the way the on-demand player plays a file. */
final class LivePlayer extends VodPlayer {
    LivePlayer() {
        super(true);
    }
}

package com.evtevex.utils.gift;

/**
 * Told when GiftBannerHelper's banner comes in and when it has gone.
 */
interface GiftBannerListener {
    void onStartGiftBannerListener(String id);

    void onFinishGiftBannerListener();
}

package com.evtevex.utils.gift;

/**
 * Told when a gift animation (super gift) or a gift banner starts and ends.
 */
public interface GiftListener {
    void onStartSuperGiftListener(String id);

    void onFinishSuperGiftListener();

    void onStartSuperGiftBannerListener(String id);

    void onFinishSuperGiftBannerListener();
}

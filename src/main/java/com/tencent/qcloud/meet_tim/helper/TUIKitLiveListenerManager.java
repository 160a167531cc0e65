package com.tencent.qcloud.meet_tim.helper;

/**
 * Holds the call module's listener, when a call module is present.
 */
public class TUIKitLiveListenerManager {
    private static final TUIKitLiveListenerManager INSTANCE = new TUIKitLiveListenerManager();

    private IBaseLiveListener baseCallListener;

    public static TUIKitLiveListenerManager getInstance() {
        return INSTANCE;
    }

    public void registerCallListener(IBaseLiveListener listener) {
        baseCallListener = listener;
    }

    public IBaseLiveListener getBaseCallListener() {
        return baseCallListener;
    }
}

/*
 * Holds the custom-message controllers in one process-wide instance. Chat and conversation
 * controllers are kept in two lists and handed out in the order they were added.
 */
package com.tencent.qcloud.meet_tim.uikit.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered custom-message controllers, asked in order when a message is shown.
 */
public class TUIKitListenerManager {
    private static final TUIKitListenerManager INSTANCE = new TUIKitListenerManager();

    /**
     * add does not check for duplicates, so a controller registered twice is asked twice. The
     * getters return these lists themselves, not copies.
     */
    private final List<TUIChatController> chatListeners = new CopyOnWriteArrayList<>();
    private final List<TUIConversationController> conversationListeners = new CopyOnWriteArrayList<>();

    public static TUIKitListenerManager getInstance() {
        return INSTANCE;
    }

    public void addChatListener(TUIChatController listener) {
        chatListeners.add(listener);
    }

    public void addConversationListener(TUIConversationController listener) {
        conversationListeners.add(listener);
    }

    public List<TUIChatController> getTUIChatListeners() {
        return chatListeners;
    }

    public List<TUIConversationController> getTUIConversationListeners() {
        return conversationListeners;
    }
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
// A one-to-one or group conversation with its messages (oldest first) and unread count.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final int type;
    private final String userID;
    int unreadCount;
    final List<V2TIMMessage> messages = new ArrayList<>();

    V2TIMConversation(int type, String userID) {
        this.type = type;
        this.userID = userID;
    }

    static String idOf(int type, String id) {
        return (type == V2TIM_C2C ? "c2c_" : "group_") + id;
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}

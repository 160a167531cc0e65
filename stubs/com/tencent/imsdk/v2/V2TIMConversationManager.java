// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private final V2TIMManagerImpl im = V2TIMManagerImpl.getInstance();

    /**
     * Conversations with the latest message first. nextSeq is the position to start from (0 for
     * the first page); the result gives the position of the next page.
     */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all;
        synchronized (im) {
            V2TIMManagerImpl.Account account = im.account();
            if (account == null) {
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            all = new ArrayList<>(account.conversations.values());
        }
        all.sort((a, b) -> Long.compare(time(b), time(a)));
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(from + count, all.size());
        V2TIMConversationResult result = new V2TIMConversationResult(
                new ArrayList<>(all.subList(from, to)), to, to >= all.size());
        V2TIMManagerImpl.ok(callback, result);
    }

    private static long time(V2TIMConversation c) {
        V2TIMMessage last = c.getLastMessage();
        return last == null ? 0 : last.getTimestamp();
    }
}

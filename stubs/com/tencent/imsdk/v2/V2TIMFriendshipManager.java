// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendshipManager {
    static final V2TIMFriendshipManager INSTANCE = new V2TIMFriendshipManager();

    private static final int ERR_NOT_FRIEND = 31704;

    private final V2TIMManagerImpl im = V2TIMManagerImpl.getInstance();

    /** Removes the users from the friend list; one result per user (0 = removed). */
    public void deleteFromFriendList(List<String> userIDList, int deleteType,
                                     V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        synchronized (im) {
            V2TIMManagerImpl.Account account = im.account();
            if (account == null) {
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String id : userIDList) {
                boolean removed = account.friends.remove(id);
                results.add(new V2TIMFriendOperationResult(id, removed ? 0 : ERR_NOT_FRIEND, removed ? "" : "not a friend"));
            }
        }
        V2TIMManagerImpl.ok(callback, results);
    }
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    private final V2TIMManagerImpl im = V2TIMManagerImpl.getInstance();

    /**
     * Lists the in-memory account's groups; the Tencent IM SDK fetches them from its server.
     */
    public void getJoinedGroupList(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        List<V2TIMGroupInfo> groups;
        synchronized (im) {
            V2TIMManagerImpl.Account account = im.account();
            if (account == null) {
                V2TIMManagerImpl.fail(callback, V2TIMManagerImpl.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                return;
            }
            groups = new ArrayList<>(account.groups.values());
        }
        V2TIMManagerImpl.ok(callback, groups);
    }
}

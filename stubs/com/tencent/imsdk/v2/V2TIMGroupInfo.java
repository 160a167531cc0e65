// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private String groupID;
    private String groupName;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}

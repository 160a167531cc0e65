// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2, a cloud service), part of the app's in-memory replacement.
// One message: who sent it, in which conversation, when, and its elements.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    public static final int V2TIM_ELEM_TYPE_NONE = V2TIMElem.V2TIM_ELEM_TYPE_NONE;
    public static final int V2TIM_ELEM_TYPE_TEXT = V2TIMElem.V2TIM_ELEM_TYPE_TEXT;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = V2TIMElem.V2TIM_ELEM_TYPE_CUSTOM;
    public static final int V2TIM_ELEM_TYPE_SOUND = V2TIMElem.V2TIM_ELEM_TYPE_SOUND;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    /**
     * No status 4 or 6 is defined here, so LOCAL_IMPORTED follows a gap; the SDK also has 4 for a
     * deleted message and 6 for a locally revoked one.
     */
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;

    private final Message message;
    String msgID;
    long timestamp;
    String sender;
    String nickName;
    String friendRemark;
    /** The other side of a one-to-one conversation, seen from the local user. */
    String userID;
    String groupID;
    int status = V2TIM_MSG_STATUS_SENDING;
    private String cloudCustomData;
    V2TIMOfflinePushInfo offlinePushInfo;
    /** Sent for online users only (signalling, system events): not kept in a conversation. */
    boolean onlineOnly;

    V2TIMMessage(MessageBaseElement element) {
        this.message = new Message(element);
    }

    public Message getMessage() {
        return message;
    }

    public String getMsgID() {
        return msgID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFriendRemark() {
        return friendRemark;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManagerImpl.getInstance().getLoginUser());
    }

    public String getCloudCustomData() {
        return cloudCustomData;
    }

    public void setCloudCustomData(String cloudCustomData) {
        this.cloudCustomData = cloudCustomData;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    private MessageBaseElement first() {
        return message.getMessageBaseElements().isEmpty() ? null : message.getMessageBaseElements().get(0);
    }

    public int getElemType() {
        MessageBaseElement e = first();
        return e == null ? V2TIM_ELEM_TYPE_NONE : e.getElementType();
    }

    public V2TIMTextElem getTextElem() {
        MessageBaseElement e = first();
        return e instanceof TextElement ? new V2TIMTextElem((TextElement) e) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        MessageBaseElement e = first();
        return e instanceof CustomElement ? new V2TIMCustomElem((CustomElement) e) : null;
    }

    public V2TIMSoundElem getSoundElem() {
        MessageBaseElement e = first();
        return e instanceof SoundElement ? new V2TIMSoundElem((SoundElement) e) : null;
    }
}

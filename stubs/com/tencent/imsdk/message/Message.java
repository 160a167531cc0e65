// Stand-in for the Tencent IM SDK (com.tencent.imsdk, a cloud service): the inner message that a
// V2TIMMessage wraps: its kind (one-to-one or group) and its elements.
package com.tencent.imsdk.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Message implements Serializable {
    public static final int MESSAGE_TYPE_C2C = 1;
    public static final int MESSAGE_TYPE_GROUP = 2;

    private int messageType = MESSAGE_TYPE_C2C;
    private final List<MessageBaseElement> elements = new ArrayList<>();

    public Message(MessageBaseElement element) {
        elements.add(element);
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public List<MessageBaseElement> getMessageBaseElements() {
        return elements;
    }
}

package com.tencent.liteav.model;

import com.alibaba.fastjson.JSON;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * Call signalling carried by an IM message (JSON in its custom element).
 */
public class CallModel implements Serializable {
    public static final int ACTION_DIALING = 1;
    public static final int ACTION_CANCEL = 2;
    public static final int ACTION_REJECT = 3;
    public static final int ACTION_TIMEOUT = 4;
    public static final int ACTION_HANGUP = 5;
    public static final int ACTION_LINE_BUSY = 6;
    public static final int ACTION_ACCEPT = 7;

    public static final int TYPE_AUDIO = 1;
    public static final int TYPE_VIDEO = 2;

    /** 1 dialing, 2 cancel, 3 reject, 4 timeout, 5 hang up, 6 line busy, 7 accepted. */
    public int action;
    /** 1 voice, 2 video. */
    public int callType;
    /** The call's room (the server's room id). */
    public String roomId;
    /** How the call came about (AppConstants.SPEED_TYPE), on dialing. */
    public int speedType;

    /** The signalling in the message; an empty model (action 0) when it carries none. */
    public static CallModel convert2VideoCallData(V2TIMMessage message) {
        V2TIMCustomElem elem = message.getCustomElem();
        if (elem != null && elem.getData() != null) {
            try {
                CallModel model = JSON.parseObject(new String(elem.getData(), StandardCharsets.UTF_8), CallModel.class);
                if (model != null) {
                    return model;
                }
            } catch (Exception ignored) {
            }
        }
        return new CallModel();
    }
}

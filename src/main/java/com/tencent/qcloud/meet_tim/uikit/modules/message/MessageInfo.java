/*
 * Holds one chat row: the SDK message plus values copied from it and a display text.
 * MessageInfoUtil fills it, and MessageTextHolder reads extra and self when drawing a row.
 */
package com.tencent.qcloud.meet_tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * A chat row: the IM message with what the chat screen shows of it.
 */
public class MessageInfo {
    /**
     * MessageInfoUtil.defaultType picks a value from 0 to 4, and MSG_TYPE_CUSTOM is its catch-all
     * when nothing else matches.
     */
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_AUDIO = 1;
    public static final int MSG_TYPE_IMAGE = 2;
    public static final int MSG_TYPE_VIDEO = 3;
    public static final int MSG_TYPE_CUSTOM = 4;

    /**
     * createMessageInfo and both build methods set this, and displayString reads its text element
     * for text rows.
     */
    private V2TIMMessage timMessage;
    /**
     * Set from the SDK message id in createMessageInfo. The build methods leave it null, and they
     * also leave fromUser and msgTime unset.
     */
    private String id;
    private String fromUser;
    /**
     * Picks the right-side or left-side font colour in MessageTextHolder. The build methods always
     * set it to true.
     */
    private boolean self;
    /** Seconds since the epoch. */
    private long msgTime;
    /** The IM message status (V2TIMMessage.V2TIM_MSG_STATUS_*). */
    private int status;
    private int msgType;
    /** Short text of the message (the text itself, or e.g. "[图片]"). */
    private Object extra;
    private String dataPath;
    private int customInt;

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    public void setTimMessage(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public int getCustomInt() {
        return customInt;
    }

    public void setCustomInt(int customInt) {
        this.customInt = customInt;
    }
}

package com.tencent.qcloud.meet_tim.uikit.common;

/**
 * The peer's profile card at the top of a chat (messageType "1").
 */
public class ChatTopInfoMessage extends ChatCustomMessageBase {
    public String uid;
    public String name;
    public boolean requestOver;
}

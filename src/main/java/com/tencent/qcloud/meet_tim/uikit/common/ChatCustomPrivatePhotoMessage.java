package com.tencent.qcloud.meet_tim.uikit.common;

/**
 * Private photo message (messageType "12"); type tells the step (request, sent, unlocked, ...).
 * A sent photo carries its id, its file (url), the coins to look at it and the seconds it shows.
 */
public class ChatCustomPrivatePhotoMessage extends ChatCustomMessageBase {
    public int type;
    public String id;
    public String url;
    public String coin;
    public int time;
}

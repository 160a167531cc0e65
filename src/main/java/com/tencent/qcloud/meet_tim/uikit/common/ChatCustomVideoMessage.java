package com.tencent.qcloud.meet_tim.uikit.common;

/**
 * Video message uploaded to the app's file storage (messageType "9").
 */
public class ChatCustomVideoMessage extends ChatCustomMessageBase {
    public String videoUuid;
    public String path;
    public String url;
}

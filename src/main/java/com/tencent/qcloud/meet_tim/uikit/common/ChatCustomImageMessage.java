package com.tencent.qcloud.meet_tim.uikit.common;

/**
 * Picture message uploaded to the app's file storage (messageType "8").
 */
public class ChatCustomImageMessage extends ChatCustomMessageBase {
    public String imageUuid;
    public String path;
    public String url;
}

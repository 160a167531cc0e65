package com.tencent.qcloud.meet_tim.uikit.common;

/**
 * Voice message uploaded to the app's file storage (messageType "7").
 */
public class ChatCustomAudioMessage extends ChatCustomMessageBase {
    public String audioUuid;
    /** Local file, once recorded or downloaded. */
    public String path;
    public String url;
    /** Seconds. */
    public int duration;
}

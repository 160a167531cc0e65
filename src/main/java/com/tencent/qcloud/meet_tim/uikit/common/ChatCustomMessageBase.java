package com.tencent.qcloud.meet_tim.uikit.common;

/**
 * Common part of the app's custom IM messages (JSON in the custom element): messageType tells the
 * kind.
 */
public class ChatCustomMessageBase {
    public static final String TYPE_TOP = "1";
    public static final String TYPE_TIP = "2";
    public static final String TYPE_GIFT = "3";
    public static final String TYPE_TIP_SYSTEM = "4";
    public static final String TYPE_WECHAT = "5";
    public static final String TYPE_PASS_THROUGH = "6";
    public static final String TYPE_AUDIO = "7";
    public static final String TYPE_IMAGE = "8";
    public static final String TYPE_VIDEO = "9";
    public static final String TYPE_GUARD = "10";
    public static final String TYPE_ASK_GIFT = "11";
    public static final String TYPE_PRIVATE_PHOTO = "12";

    public String messageType;
}

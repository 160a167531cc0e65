/*
 * The JSON form of a gift message. TUIKitTips sends type "1" with giftCount "1"; every count and
 * id travels as a string.
 */
package com.tencent.qcloud.meet_tim.uikit.common;

/**
 * Gift message (messageType "3"); type "2" is a greeting gift.
 */
public class ChatCustomGiftMessage extends ChatCustomMessageBase {
    public String type;
    public String fromId;
    public String fromName;
    public String toName;
    public String giftId;
    public String giftTitle;
    public String giftCount;
    public String giftUrl;
    public String giftUrlSVGA;
    public String giftUrlJson;
}

/*
 * The JSON form of a tip line: its text and layout hints (type, image resource, single line),
 * button labels, colors and clickability, and gift data for a target user.
 */
package com.tencent.qcloud.meet_tim.uikit.common;

import java.util.List;

/**
 * Tip line in a chat (messageType "2") with optional tappable buttons.
 */
public class ChatCustomTipMessage extends ChatCustomMessageBase {
    public String tip;
    public int type;
    public int imageRes;
    public boolean singleLine;
    public List<String> tipBtn;
    public List<String> tipColor;
    public List<Boolean> tipClickAble;
    public String to_uid;
    public String gift_id;
    public String gift_name;
    public String giftUrl;
    public String giftUrlSVGA;
}

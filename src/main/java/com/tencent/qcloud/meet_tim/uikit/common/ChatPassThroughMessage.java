package com.tencent.qcloud.meet_tim.uikit.common;

import java.util.List;

/**
 * Server event carried as an IM message (messageType "6"); event_type says what to do, the other
 * fields are that event's data. event_msg is shown as a toast when event_msg_show is "1" or "2".
 */
public class ChatPassThroughMessage extends ChatCustomMessageBase {
    public String event_type;
    public String event_msg_show;
    public String event_msg;
    // im_call_over
    public List<String> uidList;
    public String room_id;
    // hold_type (guard) and quick_gift
    public String hold_type;
    public String to_uid;
    public String title;
    public String content;
    public String consume;
    public String gift_id;
    public String gift_name;
    public String giftUrl;
    public String giftUrlSVGA;
    // user_pay
    public String payplat_no;
    public String status;
    // insufficient_coins
    public String id1;
    public String id2;
    // card (month card)
    public String month_type;
    public String coin;
    public String id;
    // "15" sign-in list and "16" register-perfect data, as JSON
    public String sign;
    public String data;
}

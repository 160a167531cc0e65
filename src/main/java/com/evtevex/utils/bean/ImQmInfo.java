/*
 * Holds intimacy and the state of the chat input-bar buttons, grouped by feature. WeChat, private
 * photos and gift requests each combine int flags or counts with a text string.
 */
package com.evtevex.utils.bean;

/**
 * 与聊天对象的关系信息：亲密度（imConversationRelationByUid），
 * 以及聊天输入框第二行扩展按钮（微信、私照、索要礼物、聊天卡）的状态（imInputExtendBtnState、私照发送）
 */
public class ImQmInfo {
    /**
     * 亲密度
     */
    public String all_value;

    /**
     * 聊天卡数量
     */
    public int chat_card_num;

    // 微信
    public int is_bind_wx;
    public int is_wx_state;
    public String click_wx_message;
    public String no_click_wx;

    // 私照
    public int is_photo_click;
    public int photo_count_all;         // 私照总数
    public int photo_count_ask;         // 已用次数
    public String alert_photo_click;

    // 索要礼物
    public int is_gift_show;            // 0 不显示
    public int is_gift_click;           // 1 可点击
    public int gift_all;
    public int gift_num;
    public String alert_gift_click;
}

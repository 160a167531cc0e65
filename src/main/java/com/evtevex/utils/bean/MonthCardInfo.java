/*
 * Chat card reminder with an id, a type, a message text and a coin amount.
 */
package com.evtevex.utils.bean;

/**
 * 月卡（畅聊卡）提醒
 */
public class MonthCardInfo {

    public String id;
    public String month_type; // "2" 赠送提醒，"3" 到期提醒
    public String content;
    public String coin;
}

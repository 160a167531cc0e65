/*
 * Earnings totals, all sent as strings by the server, plus the is_binding account flag.
 */
package com.evtevex.utils.bean;

/**
 * 我的收益
 */
public class BenifitBean {

    public String integral_totals;
    public String available_nums;
    public String gift_profit_totals;
    public String chat_up_totals;
    public String voice_video_total;
    public String is_binding; // "1"/"2" 绑定状态
}

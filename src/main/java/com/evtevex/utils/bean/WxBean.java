/*
 * Maps the WeChat setting of a female user: the current entry, the selectable price tiers, whether
 * the other side's WeChat was requested, and the coin cost of asking for it.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 微信号设置（女用户）
 */
public class WxBean {

    public DataWx woman_wx; // 当前设置
    public List<DataWx> wx_s; // 可选的价格档
    public String wx_state; // 向对方索要微信的状态："0" 未索要
    public String wx_coin; // 索要对方微信消耗的金币

    public static class DataWx {

        public String id;
        public String wx;
        public String coin;
        public String monery;
        public String name;
    }
}

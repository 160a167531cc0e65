package com.evtevex.utils.bean;

import java.util.List;

/**
 * 微信号设置（女用户）
 */
public class WxBean {

    public DataWx woman_wx; // 当前设置
    public List<DataWx> wx_s; // 可选的价格档

    public static class DataWx {

        public String id;
        public String wx;
        public String coin;
        public String monery;
        public String name;
    }
}

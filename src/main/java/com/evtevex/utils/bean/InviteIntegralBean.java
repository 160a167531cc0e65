/*
 * Points detail page. ids is the cursor for the next page, and data mixes title rows (typeconnect
 * 1) with entry rows.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 推广积分明细
 */
public class InviteIntegralBean {

    public String ids; // 翻页游标
    public List<DataBean> data;

    public static class DataBean {

        public int typeconnect; // 1 标题行
        public String createtime;
        public String content;
        public String second;
        public String integral;
        public int add_sub; // 1 增加
    }
}

/*
 * Bill detail page. D carries the rows in b_list and the id used to request the next page. Data is
 * one row.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 账单明细
 */
public class InventoryBean {

    public static class D {

        public long id; // 翻页游标
        public List<Data> b_list;
    }

    public static class Data {

        public String title;
        public String second;
        public String value_s;
        public String createtime;
    }
}

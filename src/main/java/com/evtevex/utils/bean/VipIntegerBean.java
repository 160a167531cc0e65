/*
 * Lists the price options for buying membership with points; each Data entry carries an id,
 * membership days, a discounted price, a discount flag and an isSelect flag.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 积分兑换会员
 */
public class VipIntegerBean {

    public List<Data> price;

    public static class Data {

        public String id;
        public String member_day;
        public String dis_price;
        public String is_dis;
        public boolean isSelect;
    }
}

/*
 * Exchange page data held in D: the tiers, the bound payout accounts and the bank types to choose
 * from.
 */
package com.evtevex.utils.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换金币/提现
 */
public class ChangeCashOrGoldBean {

    public static class D {

        public List<Data> list;
        /**
         * As an Object field, Gson fills it with a generic map, not a typed bean.
         */
        public Object alipay; // 已绑定的支付宝，未绑定为 null
        public Bank bank; // 已绑定的银行卡，未绑定为 null
        public ArrayList<IDNameBean> bank_type;
    }

    public static class Bank {

        public String card_name;
        public String card_number;
        public String card_typer;
    }

    public static class Data {

        public String id;
        public String need_integral;
        public String withdrawal_amount;
        public String is_only; // "1" 限兑一次
        public int is_default; // 1 选中
    }
}

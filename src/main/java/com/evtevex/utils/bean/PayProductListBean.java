/*
 * Models the recharge page payload: the regular product list, the third-party payment channels,
 * and the visitor's wallet. A product may carry a MonthCard with its own gift amounts and expiry.
 * Server values stay Strings, so numeric fields such as price or goldcoin need parsing before
 * arithmetic. isSelected is the only boolean on a product and is meant for tracking the chosen
 * item on screen.
 */
package com.evtevex.utils.bean;

import java.util.ArrayList;

public class PayProductListBean {

    public ArrayList<ProductListBean> paylist; // 正常收费商品列表
    public ArrayList<PayPlatChannel> payPlatChannel;// 下面第三方商品列表
    public UserWallet userWallet;// 访客钱包

    public static class ProductListBean {
        public String id;
        public String typer;
        public String goldcoin;
        public String price;
        public String is_dis;
        public String vipconnt;
        public String forvip;
        public String addcoin;
        public String addcoin_countent;
        public String send_coin;
        public String day_give;
        public String pay_give;
        public String day_bili_content;
        public String day_money_content;
        public String onelimit;
        public String member_lev;
        /**
         * activity_type : 活动类型
         * begintime : 开始时间
         * endtime : 结束时间
         */
        public String activity_type;
        public String begintime; // 开始时间
        public String endtime; // 结束时间
        public String discount_price;
        public String icon_sign_type;
        /**
         * true 选中
         */
        public boolean isSelected;// 是否选中（前台自定义逻辑）

        /**
         * 月卡
         */
        public MonthCard card_info;

        /**
         * Holds the month card details nested in a product. card_info stays null when the payload
         * has no such object, so check it before reading these fields.
         */
        public static class MonthCard {
            public String id;
            /**
             * 赠送金币数
             */
            public String pay_give_coin;
            /**
             * 金币数
             */
            public String price;
            /**
             * 赠送天数
             */
            public String pay_give;
            /**
             * 赠送天数金币数
             */
            public String day_give_coin;
            /**
             * 每天赠送数
             */
            public String day_give;
            /**
             * 过期福利，到期时间
             */
            public String expire_time;
        }
    }

    /**
     * Describes one payment channel. is_show, red_packet and is_official are flag strings, shown
     * as 1 in the sample above, so compare them as text rather than as booleans.
     */
    public static class PayPlatChannel {
        /**
         * payplat_no : 9
         * is_show : 1
         * red_packet : 1
         * is_official : 1
         */
        public String payplat_no;
        public String is_show;
        public String red_packet;
        public String is_official;
        public String custom_amount;
        public String show_name;
        public String memo;
        public String to_others;
        public String name;
        public String ename;
    }
}

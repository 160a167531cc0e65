/*
 * Recharge started from the wheel page: price, coins, bonus text, award id and, when isCardCharge
 * is "1", the chat card bought.
 */
package com.evtevex.utils.bean;

/**
 * 转盘页发起的充值
 */
public class TurntablePayBean {

    public String id;
    public String price;
    public String goldcoin;
    public PayProductListBean.ProductListBean.MonthCard card_info; // 购买的畅聊卡
    public String sendWord;
    public String sendGold;
    public String award_id;
    public String isCardCharge; // "1" 为购买畅聊卡
}

/*
 * A title and a price string for the other user's chat card.
 */
package com.evtevex.utils.bean;

/**
 * 对方的畅聊卡定价
 */
public class ChatcardGoldcateDataBean {

    public String title;
    public String chatcard_price;
}

/*
 * Holds one recharge option for display: its titles, the price as a double, the goods id, the
 * selection state, and activity type codes.
 */
package com.evtevex.utils.bean;

/**
 * 功能描述: 充值bean
 */
public class RechargeBean {
    public String title;
    public double price;
    public String describe;
    public int goodsid;
    public boolean isSelected;
    public int type;    //活动类 1->首充 2->活动
    public String title2;
    public int typer;

}

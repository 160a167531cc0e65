/*
 * The created payment order: its order id and product id.
 */
package com.evtevex.utils.bean;

/**
 * 创建订单结果
 */
public class PayCreateOrder {

    public String order_id;
    public String product_id;
}

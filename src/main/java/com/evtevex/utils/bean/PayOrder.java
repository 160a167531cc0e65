package com.evtevex.utils.bean;

/**
 * 支付参数：微信 App 支付、微信 H5 支付、支付宝（sign 为支付宝订单串）
 */
public class PayOrder {

    public String order_id;
    public String sign;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packageValue;
    public String h5PayCode; // "2" 走 H5 支付
    public String h5PayUrl;
    public String h5PayReferer;
}

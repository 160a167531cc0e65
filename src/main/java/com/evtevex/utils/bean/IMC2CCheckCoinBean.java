package com.evtevex.utils.bean;

/**
 * 消息的扣费/审核结果，随消息放在 cloudCustomData（coinBean）或描述为 IM_BEAN_CONSUMPTION_BEAN 的自定义元素里
 */
public class IMC2CCheckCoinBean {
    /**
     * "1" 消息内容违规
     */
    public String illegal;
    /**
     * 违规时代替原文显示的内容
     */
    public String illegal_content;
}

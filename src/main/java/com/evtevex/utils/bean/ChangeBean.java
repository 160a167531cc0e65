/*
 * Exchange or withdrawal result, carrying only the is_binding account flag.
 */
package com.evtevex.utils.bean;

/**
 * 兑换/提现结果
 */
public class ChangeBean {

    public String is_binding; // "0" 未绑定
}

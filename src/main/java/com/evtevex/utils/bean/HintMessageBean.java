/*
 * Wraps one message string that is shown as a hint.
 */
package com.evtevex.utils.bean;

/**
 * 提示信息
 */
public class HintMessageBean {

    public String msg;
}

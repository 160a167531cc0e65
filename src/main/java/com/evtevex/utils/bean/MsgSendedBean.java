/*
 * Title and description to show when sending a message fails.
 */
package com.evtevex.utils.bean;

/**
 * 发送失败（余额不足等）时的提示
 */
public class MsgSendedBean {

    public String title;
    public String describe;
}

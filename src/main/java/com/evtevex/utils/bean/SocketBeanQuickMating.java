/*
 * Quick match push naming both users and whether the call is answered automatically.
 */
package com.evtevex.utils.bean;

/**
 * 速配匹配成功的推送
 */
public class SocketBeanQuickMating {

    public String type;
    public String from_uid;
    public String to_uid;
    public int autoAnswer; // 1 自动接听
}

/*
 * A page of system messages, with the id used to fetch the next page.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 系统消息列表
 */
public class SystemDataBean {

    public String id; // 翻页游标
    public List<SystemMsgBean> list;
}

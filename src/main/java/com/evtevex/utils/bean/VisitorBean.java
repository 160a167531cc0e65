/*
 * Holds the visitor list as HomeListBean.Data entries, plus the count and member strings.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 访客记录
 */
public class VisitorBean {

    public List<HomeListBean.Data> list;
    public String count;
    public String member;
}

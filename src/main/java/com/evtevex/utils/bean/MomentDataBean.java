/*
 * A page of moments, plus a url string returned alongside them.
 */
package com.evtevex.utils.bean;

import java.util.List;

/**
 * 动态列表
 */
public class MomentDataBean {

    public List<MomentsBean> list;
    public String url;
}

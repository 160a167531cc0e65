package com.evtevex.utils.bean;

/**
 * 颜值认证（女用户）接口的结果
 */
public class HomeFaceBean {
}

package com.evtevex.utils.bean;

/**
 * 悬浮窗携带的页面数据
 */
public class FloatingBean {
}

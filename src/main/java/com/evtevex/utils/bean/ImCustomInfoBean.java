package com.evtevex.utils.bean;

/**
 * IM 资料自定义字段里的用户信息
 */
public class ImCustomInfoBean {
}

package com.evtevex.utils.bean;

/**
 * 喜欢/不喜欢结果
 */
public class LikeResultBean {
}

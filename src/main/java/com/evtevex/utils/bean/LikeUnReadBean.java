package com.evtevex.utils.bean;

/**
 * 未读的喜欢数
 */
public class LikeUnReadBean {
}

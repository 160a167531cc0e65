/*
 * Holds one nickname returned for the random nickname feature.
 */
package com.evtevex.utils.bean;

/**
 * 随机昵称
 */
public class NickNameBean {

    public String nickname;
}

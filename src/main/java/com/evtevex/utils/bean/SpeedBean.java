/*
 * Quick match page state: remaining count, status code, texts and the last matched user.
 */
package com.evtevex.utils.bean;

/**
 * 速配页信息
 */
public class SpeedBean {

    public int count; // 今日剩余次数
    public int speedCode; // 1 匹配中
    public String title;
    public String describe;
    public String lastTimeUid;
    public String lastTimeName;
    public String lastTimeAvatar;
}

/*
 * One row of the lover list. intimacyChangeNum and intimacyLift together give the size and
 * direction of the latest intimacy change.
 */
package com.evtevex.utils.bean;

/**
 * 恋人列表
 */
public class SweetheartBean {

    public String uid;
    public String nickname;
    public String head_portrait;
    public String sex;
    public String birthday;
    public String is_member;
    public int contribute_level; // 财富等级
    public String online_title;
    public int intimacy;
    public int intimacyChangeNum; // 亲密度变化值
    public int intimacyLift; // 1 上升
}

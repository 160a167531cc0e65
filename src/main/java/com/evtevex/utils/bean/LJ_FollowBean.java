/*
 * Follow result carrying the uid stored in touid.
 */
package com.evtevex.utils.bean;

/**
 * 关注结果
 */
public class LJ_FollowBean {

    public String touid;
}

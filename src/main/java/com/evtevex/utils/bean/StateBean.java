/*
 * Carries the state string returned after an authentication submission.
 */
package com.evtevex.utils.bean;

/**
 * 认证提交结果
 */
public class StateBean {

    public String state;
}

/*
 * Two verification states, ID card and real person, sent as strings.
 */
package com.evtevex.utils.bean;

/**
 * 认证状态
 */
public class AuthBean {

    public String idcard_auth_state;
    public String realperson_auth_state;
}

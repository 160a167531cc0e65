/*
 * Holds the user signature string that is returned for logging in to IM.
 */
package com.evtevex.utils.bean;

/**
 * IM 登录签名（USER_SIGN_IM_TOKEN）
 */
public class ImUserToken {
    public String userSign;
}

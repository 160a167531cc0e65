/*
 * Holds one UserInfoBean in the field u, for one feed entry on the user detail page.
 */
package com.evtevex.utils.bean;

/**
 * 用户详情页动态条目的数据
 */
public class UserInfoBeanM {

    public UserInfoBean u;
}
